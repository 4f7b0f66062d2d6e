/*
 * Fetches the line-binding privacy policy for [shopId] and turns the parsed response into an html
 * string that is never null.
 */
package app.evlalin

import app.api.ApiCode
import api.continuation.ApiServiceHolder
import com.torlanix.data.model.brivanor.LineBindingPrivacyPolicy
import response.parseResponse

class LineBindingPrivacyRepo constructor(val shopId: Int) {
    suspend fun getLineBindingPrivacyPolicyHtml(): String {
        val privacyPolicy = parseResponse(
            ApiServiceHolder.webApiService.getLineBindingPrivacyPolicy(shopId, "Android")
        ) as LineBindingPrivacyPolicy

        // A different return code, or null data on a match, yields an empty string rather than an
        // error.
        if (privacyPolicy.returnCode == ApiCode.API0001.toString()) {
            return privacyPolicy.data ?: ""
        }
        return ""
    }
}
