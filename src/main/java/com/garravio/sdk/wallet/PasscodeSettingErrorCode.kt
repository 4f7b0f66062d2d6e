package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The passcode setting's state in the wallet host (plain for now: its sending comes with the
 * wallet area): the grant the passcode screen returned, and a submit that waits for it.
 */
class PasscodeSettingErrorCode : ViewModel() {
    var grant: String? = null
    var isSubmitPending = false
    val grantChanges = MutableLiveData(0)
    val submittedGrant = MutableLiveData<String?>()

    fun onGrantChanged() {
        grantChanges.value = grantChanges.value!! + 1
    }

    fun submit() {
        isSubmitPending = false
        submittedGrant.value = grant
    }
}
