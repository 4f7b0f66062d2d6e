/*
 * Handles the employee referral result from a reactive stream. The code and expiry date are saved
 * to preferences only when both are non-empty, and then the data and an EmployeeReferralCode
 * action are handed to ExpireDateUtils. An error still marks the load as finished, calls
 * showIfReady and completes the callback.
 */
package com.torlanix

import androidx.annotation.Nullable
import hl.EmployeeReferralCodeData
import im.EmployeeReferralPreference
import p2.ReferralCallback
import app.rx.SafeSubscriber

class EmployeeReferralObserver(
    val mainActivity: MainActivity,
    val callback: ReferralCallback
) : SafeSubscriber<Any?>() {

    override fun onError(e: Throwable) {
        mainActivity.expireDateUtils.isEmployeeReferralLoaded = true
        mainActivity.expireDateUtils.showIfReady()
        callback.onComplete()
    }

    /**
     * A null item does nothing, and the callback is not completed.
     */
    override fun onNext(@Nullable o: Any?) {
        (o as EmployeeReferralCodeData?)?.let { pref ->
            if (pref.code.isNotEmpty() && pref.expireDate.isNotEmpty()) {
                EmployeeReferralPreference(mainActivity).apply {
                    setCode(pref.code)
                    setCodeExpireDate(pref.expireDate)
                }
            }

            mainActivity.expireDateUtils.isEmployeeReferralLoaded = true
            ExpireDateUtils.employeeReferralData = pref
            ExpireDateUtils.addAction(ExpireDateUtils.ActionType.EmployeeReferralCode)
            mainActivity.expireDateUtils.showIfReady()
            callback.onComplete()
        }
    }

}
