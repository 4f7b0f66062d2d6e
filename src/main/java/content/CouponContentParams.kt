package content

import com.torlanix.data.model.cytero.v2.CouponType

/** What the coupon main screen's route asks its pages for: a coupon kind, and a custom coupon to show. */
class CouponContentParams(val couponType: CouponType, val cyteroCustomId: Long?)
