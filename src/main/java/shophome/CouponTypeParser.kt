package shophome

import android.content.Context
import com.torlanix.data.model.cytero.CyteRoCoupon

object CouponTypeParser {
    /** The coupon's title as the dialogs show it. */
    @JvmStatic
    fun getTitle(context: Context, coupon: CyteRoCoupon): String = coupon.Title ?: ""
}
