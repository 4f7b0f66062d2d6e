package com.torlanix.module.login.socialsignin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The social sign-in register page's state: plain. No file describes the registration call, so a
 * registration only ends the loading.
 */
class SocialSignInRegisterViewModel : ViewModel() {
    val socialSignInLoadingState = MutableLiveData<Boolean>()

    fun registerPhoneSignIn(isAgreed: Boolean, token: String?, countryCode: String, countryId: Int, cellPhone: String) {
        socialSignInLoadingState.value = false
    }

    fun registerSocialSignIn(isAgreed: Boolean, token: String?, countryCode: String, countryId: Int, cellPhone: String) {
        socialSignInLoadingState.value = false
    }
}
