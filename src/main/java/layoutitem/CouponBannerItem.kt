/*
 * Holds the coupon and promotion lists that the flipper row (view type 1002) shows.
 */
package layoutitem

import com.torlanix.data.model.shopapp.home.CyteRo
import com.torlanix.data.model.shopapp.home.Promotion

/** The coupon and promotion flipper row (1002). */
class CouponBannerItem(val data: Data) : LayoutItem(1002, data) {
    class Data(val content: Content)
    /**
     * Either list may be null.
     */
    class Content(val coupons: List<CyteRo>?, val promotions: List<Promotion>?)
}
