/*
 * Actions the coupon detail view calls on its presenter; by default, refresh reloads the whole
 * detail.
 */
package cytero.detail

import com.torlanix.module.coupon.service.CouponManager
import couponmodel.Coupon
import java.math.BigDecimal

/** The coupon detail page's actions. */
interface CouponPresenter {
    /**
     * exchangeTool picks an online or offline exchange; CouponDetailView passes Offline for a
     * coupon without online use.
     */
    fun exchangePoint(coupon: Coupon, exchangeTool: CouponManager.TakeType)
    fun refundExchangePoint(coupon: Coupon)
    fun collectCoupon(coupon: Coupon)
    fun isRefundable(): Boolean?
    fun getLoyaltyPoints2(): BigDecimal?
    fun loadCouponDetail()

    /** Loads the page again. */
    fun refresh() = loadCouponDetail()
}
