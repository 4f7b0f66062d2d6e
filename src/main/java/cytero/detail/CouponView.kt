package cytero.detail

/** The coupon detail page's view, as its presenter holds it. */
interface CouponView
