package app.listeners

import androidx.fragment.app.Fragment
import app.util.BackPressConsumer
import java.util.function.Predicate

/** Keeps the fragments that handle back themselves. */
class BackPressConsumerFilter : Predicate<Fragment> {
    override fun test(fragment: Fragment): Boolean = fragment is BackPressConsumer
}
