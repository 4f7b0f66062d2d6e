package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A payment waiting for its confirmation (plain for now: the call to the wallet comes with the wallet area). */
class ConfirmToPayViewModel : ViewModel() {
    var payToken: String? = null
    val errorCode = MutableLiveData<PayErrorCode>()
    val confirmedToken = MutableLiveData<String>()

    suspend fun confirmToPay(token: String) {
        confirmedToken.value = token
    }
}
