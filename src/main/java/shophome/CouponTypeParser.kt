package shophome

import android.content.Context
import com.torlanix.data.model.cytero.CyteRoCoupon

object CouponTypeParser {
    /** The coupon's title as the dialogs show it. */
    @JvmStatic
    fun getTitle(context: Context, coupon: CyteRoCoupon): String = coupon.Title ?: ""

    /** Kinds whose rule reads "no minimum" when they name no threshold: money off (discount) and shipping coupons. */
    /** The coupon-status scope of a coupon kind's name; null for a kind that names none. */
    @JvmStatic
    fun parse(type: String): config.CouponScope? = config.CouponScope.values().firstOrNull { it.value.equals(type, ignoreCase = true) }

    /** Kinds of the shop's own money-off coupons (discount and shipping), as against gifts and partners' coupons. */
    @JvmStatic
    fun isCouponType(typeCode: String): Boolean = isNoThresholdType(typeCode)

    @JvmStatic
    fun isNoThresholdType(couponType: String): Boolean =
        couponType.equals("Discount", ignoreCase = true) || couponType.equals("Shipping", ignoreCase = true)
}
