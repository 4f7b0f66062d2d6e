/*
 * Fetches the new-coupon-center switch for the configured shop and stores whether that center is
 * enabled. The fetch never writes the flag, so a caller passes the fetched value to
 * setNewCouponCenterEnabled.
 */
package app.welcome

import android.content.Context
import api.continuation.ApiServiceHolder
import api.continuation.toResult
import com.torlanix.data.model.cytero.v2.NewCouponCenterSwitch
import config.AppConfig

/**
 * Shop settings that the welcome fetch loads and keeps.
 */
class WelcomeRepository(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.coupon", Context.MODE_PRIVATE)

    suspend fun getNewCouponCenterSwitch(): NewCouponCenterSwitch =
        ApiServiceHolder.webCdnService.getNewCouponCenterSwitch(AppConfig.getShopId()).toResult()

    fun setNewCouponCenterEnabled(enabled: Boolean) {
        // apply() saves in the background and returns at once.
        prefs.edit().putBoolean(NEW_COUPON_CENTER_KEY, enabled).apply()
    }

    companion object {
        const val NEW_COUPON_CENTER_KEY = "com.torlanix.coupon.new.center.enabled"
    }
}
