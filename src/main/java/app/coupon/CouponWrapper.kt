package app.coupon

/** A row of the checkout's coupon selector: an e-coupon, a promotion coupon or a shipping coupon. */
sealed class CouponWrapper {
    abstract val couponId: Long

    class CyteRo(override val couponId: Long, var isSelected: Boolean) : CouponWrapper()

    class PromotionCoupon(override val couponId: Long, var isChecked: Boolean) : CouponWrapper()

    class ShippingCoupon(override val couponId: Long, var isSelected: Boolean) : CouponWrapper()
}
