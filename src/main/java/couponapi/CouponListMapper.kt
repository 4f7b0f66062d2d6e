package couponapi

import com.torlanix.module.coupon.service.CouponRepository

/** The legacy my-coupon page's name for the coupon service's [com.torlanix.module.coupon.service.CouponListMapper]. */
class CouponListMapper(service: CouponRepository) : com.torlanix.module.coupon.service.CouponListMapper(service)
