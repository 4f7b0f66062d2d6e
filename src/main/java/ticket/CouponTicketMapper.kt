package ticket

import android.content.Context
import com.torlanix.R
import couponmodel.Coupon
import dialogs.CouponRuleTextFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The ticket texts of a member's coupon. */
class CouponTicketMapper(val context: Context) {
    /** A shipping coupon's most discount; null for others. */
    fun getAmount(coupon: Coupon): String? = coupon.getCyteRoMaxDiscountLimit()?.let { app.price.PriceFormatHelper.createPrice(it).toString() }

    /** The coupon's rule (a minimum spend, pieces, or none). */
    fun getCondition(coupon: Coupon): String = CouponRuleTextFormatter(context).buildCouponText(coupon)

    fun getPeriod(coupon: Coupon): String =
        context.getString(R.string.coupon_ticket_use_by, SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date(coupon.endDateTime.timeLong)))

    /** What an exchanged coupon tells of its exchange. */
    fun getRemark(coupon: Coupon): String? = coupon.exchangeContent.ifEmpty { null }

    companion object {
        /** A coupon the member can use now: its use has started and not ended. */
        @JvmStatic
        fun isAvailable(coupon: Coupon): Boolean =
            !coupon.isExpired() && (coupon.usingStartDateTime?.timeLong ?: 0L) <= System.currentTimeMillis()

        /** A shipping coupon's kind of discount. */
        @JvmStatic
        fun getDiscount(coupon: Coupon): String? = coupon.shippingDiscountType

        /** The coupon's kind. */
        @JvmStatic
        fun getLabel(coupon: Coupon): String = coupon.typeCode
    }
}
