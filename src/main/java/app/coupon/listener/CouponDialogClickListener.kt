/*
 * Handles a dialog button press for one of three screens, picked by the integer kind. Kind 0
 * reloads the current page of the store-selection web fragment. Kind 1 opens a web content route
 * under the account routing category. Any other value hides the product page overlay and refreshes
 * the lists of both screen fragments. The target is cast to the type that its kind expects, so a
 * mismatched pair throws ClassCastException.
 */
package app.coupon.listener

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.product.ProductPageActivity
import navigation.AccountRoutingCategory
import app.route.RouteFactory
import weburl.UrlBuilder

internal class CouponDialogClickListener(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {
    // kind selects which screen this listener serves, target is that screen
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val fragment = target as CouponSelectStoreWebViewFragment
                val url = fragment.currentUrl
                // When the current URL is null, or the fragment has no web view, the page is left
                // as it is.
                if (url != null) fragment.getWebView()?.loadUrl(url)
            }
            1 -> {
                val activity = target as FragmentActivity
                val routeMeta = RouteFactory.webViewContentRoute(
                    WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", UrlBuilder.build(null))
                )
                // The category is set before navigate, so the route is complete when navigation
                // starts.
                routeMeta.withCategory(AccountRoutingCategory)
                routeMeta.navigate(activity, null)
            }
            else -> {
                val activity = target as ProductPageActivity
                activity.overlayView.visibility = View.GONE
                activity.firstScreenFragment?.let {
                    val adapter = it.adapter
                    // Notifies every item from position 0 up to the content adapter's count. For
                    // example, 12 items notify positions 0 to 11. Either fragment may be null, and
                    // it is then skipped.
                    adapter.notifyItemRangeChanged(0, adapter.contentAdapter.itemCount)
                }
                activity.secondScreenFragment?.let {
                    val adapter = it.adapter
                    adapter.notifyItemRangeChanged(0, adapter.contentAdapter.itemCount)
                }
            }
        }
    }
}
