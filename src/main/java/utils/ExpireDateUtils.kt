package utils

import android.content.Context
import com.torlanix.R

/** The coupon list's settings. */
class ExpireDateUtils(private val context: Context) {
    /**
     * Whether the coupon pages open the V2 coupon screen (config_coupon_list_v2_enabled), unless the shop keeps the
     * legacy coupon pages (its feature toggle LegacyCouponList, this build's name).
     */
    fun isCouponListV2Enabled(): Boolean =
        context.resources.getBoolean(R.bool.config_coupon_list_v2_enabled) && !app.helper.FeatureToggle.isEnabled("LegacyCouponList")
}
