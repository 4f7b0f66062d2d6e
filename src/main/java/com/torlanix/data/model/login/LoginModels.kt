package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/** A country that a phone number can belong to. */
data class CountryProfile(
    val id: Int,
    val aliasCode: String,
    val countryCode: String,
    val englishName: String,
    val name: String,
)

/** Whether a phone number fits its country's format. */
data class CheckPhoneNumberResponse(val returnCode: String?, val message: String?)

/** The shortest and longest password the shop allows. */
data class RegexNumbers(val minNumber: Int, val maxNumber: Int)

/** Which social logins the login screen shows. */
data class LoginButtonVisibilityData(val isEnableFaceBookLogin: Boolean, val isEnableLineLogin: Boolean)

/** The reply of a third-party (shop account) registration check. */
data class LoginThirdPartyReturnCode(val returnCode: String?, val message: String, val data: Data?) {
    data class Data(val isThirdPartyNewRegistered: Boolean?, val token: String?)
}

/** The shop's third-party (shop account) login settings. */
data class ThirdPartyAuthInfoRoot(val returnCode: String?, val data: Data) {
    data class Data(
        @SerializedName("isThirdPartyAuthＭember") private val thirdPartyAuthMember: Boolean,
        val thirdPartyAuthUrl: String?,
        val thirdPartyBtnContent: String?,
    ) {
        fun isThirdPartyAuthＭember(): Boolean = thirdPartyAuthMember
    }
}
