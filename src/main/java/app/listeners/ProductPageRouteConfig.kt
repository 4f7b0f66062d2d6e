package app.listeners

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * The welcome screen's action on its launch intent. The first commit does not show what it does
 * with it (the link itself goes through the welcome fetch), so it does nothing.
 */
class ProductPageRouteConfig(private val intent: Intent) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) = Unit
}
