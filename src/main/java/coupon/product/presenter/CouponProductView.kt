/*
 * The page's drawing contract that its presenter and helpers call; in the category load, the
 * result consumer shows names or hides the row, and either path ends in hideLoading.
 */
package coupon.product.presenter

import com.torlanix.module.coupon.service.CollectCouponException
import couponmodel.Coupon
import productcard.ProductCardData

/** The coupon's product list page as [CouponProductPresenter] drives it. */
interface CouponProductView {
    fun showLoading()
    fun hideLoading()
    fun showErrorView()
    fun hideErrorView()
    fun showErrorMessage(message: String?)
    fun setMemberCollectionIds(ids: List<String>)
    fun showCouponEmpty()
    fun showCouponInfo(coupon: Coupon)
    fun showGiftInfo(giftInfo: String?)
    fun showCouponCode()
    fun showCouponAction(coupon: Coupon)
    fun hideCouponAction()
    fun showProductList(products: List<ProductCardData>, forceShow: Boolean)
    fun showNoProductView(coupon: Coupon)
    fun setTotalCount(count: Int)
    /**
     * Receives non-empty name lists from the category consumer; an empty list hides the row
     * instead.
     */
    fun showProductCategories(names: List<String>)
    /**
     * Also called when the category request fails, before hideLoading.
     */
    fun hideProductCategories()
    fun showShareLoading()
    fun hideShareLoading()
    fun showCollectLoading()
    fun hideCollectLoading()
    fun showCollectMessage(message: String)
    fun showCollectError(error: CollectCouponException)
    fun onCollectSuccess()
}
