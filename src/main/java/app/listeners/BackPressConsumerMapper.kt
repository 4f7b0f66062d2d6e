package app.listeners

import androidx.fragment.app.Fragment
import app.util.BackPressConsumer
import java.util.function.Function

/** A fragment that BackPressConsumerFilter kept, as its BackPressConsumer. */
class BackPressConsumerMapper : Function<Fragment, BackPressConsumer> {
    override fun apply(fragment: Fragment): BackPressConsumer = fragment as BackPressConsumer
}
