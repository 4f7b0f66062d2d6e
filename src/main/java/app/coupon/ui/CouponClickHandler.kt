/*
 * Handles clicks by eventType: 0 opens the coupon list with a scheme chosen from presenter.l, 1
 * goes back from a promotion page, 2 opens the product's main images in a viewer, and any other
 * value resets a search filter sheet. target is cast per case, so it must match eventType.
 */
package app.coupon.ui

import android.view.View
import com.torlanix.module.promotion.ui.v2.PromoteActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import stopby.StopByPage as CouponRouteConfig
import navigation.ExternalBrowserLauncher

// Shared click listener; `eventType` selects how `target` is handled.
class CouponClickHandler(
    val target: Any,
    val eventType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(eventType) {
            0 -> {
                val presenter = target as CouponFragmentPresenter
                // Gift and shipping lists have their own scheme; every other type uses "cytero".
                val scheme = when (presenter.l) {
                    CouponListType.GIFT_COUPON -> "giftecoupon"
                    CouponListType.SHIPPING_COUPON -> "freeshippingecoupon"
                    else -> "cytero"
                }
                presenter.navigator.navigate(CouponRouteConfig.CouponList.stopByScheme, scheme)
            }

            1 -> {
                val activity = target as PromoteActivity
                activity.onBackPressed()
            }

            2 -> {
                val activity = target as ProductPageActivity
                val mainImageList = activity.salePageWrapper?.mainImageList
                if (mainImageList != null && !mainImageList.isEmpty()) {
                    val imageUrls = activity.salePageWrapper?.mainImageList?.map { "https:" + it.PicUrl + ".png" } ?: emptyList()
                    ExternalBrowserLauncher.openImageViewer(activity, ArrayList(imageUrls), 0, -1)
                }
            }

            else -> {
                val fragment = target as SearchFilterBottomSheetDialogFragment
                // Both states are optional; whichever is null is skipped.
                fragment.filterCounterState?.clear()
                fragment.filterState?.refresh()
            }
        }
    }
}
