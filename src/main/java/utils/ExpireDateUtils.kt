package utils

import android.content.Context
import com.torlanix.R

/** The shop's coupon-page settings. */
class ExpireDateUtils(private val context: Context) {
    /** Whether the coupon pages are the newer (V2) coupon list. */
    fun isCouponListV2Enabled(): Boolean = context.resources.getBoolean(R.bool.config_coupon_list_v2)
}
