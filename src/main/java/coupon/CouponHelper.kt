package coupon

/** The route builders, under the package the dialog and store listeners name. */
typealias CouponHelper = route.CouponHelper
