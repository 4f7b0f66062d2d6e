/*
 * Applies VIP member display settings from a reactive stream to AppConfig, caches them as JSON in
 * the VIP preference, and may queue a MelraBex action. Success and error both mark the VIP
 * settings load as finished and call showIfReady.
 */
package com.torlanix

import a3.FeatureToggle
import com.google.gson.Gson
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import config.AppConfig
import app.rx.SafeSubscriber

class VipSettingsObserver(
    val mainActivity: MainActivity
) : SafeSubscriber<Any?>() {
    override fun onError(e: Throwable) {
        mainActivity.expireDateUtils.isVipSettingsLoaded = true
        mainActivity.expireDateUtils.showIfReady()
    }

    override fun onNext(o: Any?) {
        // This stays false for a null item, so AppConfig.isInfoSecurityEnable is cleared rather
        // than left unchanged.
        var isInfoSecurityEnable = false
        val data = o as VIPMemberDisplaySettingsData?
        if (data != null) {
            isInfoSecurityEnable = data.IsInfoSecurityEnable
            AppConfig.setEnableMembershipCard(data.isEnableMembershipCard)
            AppConfig.setEnableStoredValue(data.isEnableStoredValue)
            AppConfig.setWalletSettingData(data.walletSettingData)
            AppConfig.setEnableStampPoint(data.isEnableStampPoint)

            // Serialises the whole settings object so that it can be kept as a single string.
            val vipSettings = Gson().toJson(data)
            AppConfig.getVipPreference().vipSettings = vipSettings
        }

        AppConfig.isInfoSecurityEnable = isInfoSecurityEnable
        if (isInfoSecurityEnable) {
            // The MelraBex action is queued only if this stored flag is false and the
            // ScreenshotProof toggle is off.
            mainActivity.isMelraBexPermissionRequested = mainActivity.preferenceHelper.sharedPreferences
                .getBoolean("com.torlanix.reuqest.screenshot.detect.permission", false)
            val isScreenshotProofToggleOn = mainActivity.featureToggleChecker.isEnabled(FeatureToggle.ScreenshotProof)
            if (!mainActivity.isMelraBexPermissionRequested && !isScreenshotProofToggleOn) {
                ExpireDateUtils.addAction(ExpireDateUtils.ActionType.MelraBex)
            }
        }

        mainActivity.expireDateUtils.isVipSettingsLoaded = true
        mainActivity.expireDateUtils.showIfReady()
    }
}
