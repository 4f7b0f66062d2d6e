package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the wallet's view models, whose requests run in their viewModelScope: a token error of a
 * call is published in [errorLiveData], a renewed access token in [tokenLiveData].
 */
open class CollectFlowHelper : ViewModel() {
    val errorLiveData = MutableLiveData<TokenErrorType?>()
    val tokenLiveData = MutableLiveData<String?>()
}
