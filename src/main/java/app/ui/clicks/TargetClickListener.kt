package app.ui.clicks

import android.view.KeyEvent
import android.view.View
import app.helper.AnalyticsTracker
import app.route.RouteFactory
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.productcard.view.ProductCardGridView
import cytero.detail.CouponDetailView
import res.R_strings

/**
 * A custom implementation of [View.OnClickListener] with a [when] clause inside,
 * used to specify a case to call the click method from a view.
 *
 * @param target The view or activity the selected case acts on
 * @param type Which when case needs to be executed
 */

class TargetClickListener(private val target: KeyEvent.Callback, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Same contract as SwitchClickListener: type must match the target's class, and every type
        // other than 0 or 1 casts to ProductCardGridView.
        when (type) {
            0 -> with(target as NyBaseDrawerActivity) {
                val tracker = AnalyticsTracker.getDefaultInstance()
                val category = getString(R_strings.fa_hamburger_content_type)
                val action = getString(R_strings.fa_sidebar)
                // Only category and action are filled; the tap is tracked before navigating.
                tracker.trackEvent(category, null, null, action, null, null)
                val meta = RouteFactory.navigationPageRoute()
                meta.withArgs(NyBaseDrawerActivity.DrawerRouteArgs)
                // The drawer activity itself is the navigation context.
                meta.navigate(this, null)
            }
            1 -> (target as CouponDetailView).presenter.refresh()
            else -> (target as ProductCardGridView).performClick()
        }
    }
}
