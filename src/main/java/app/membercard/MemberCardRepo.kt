/*
 * Wraps the web API calls used by the member card screens and keeps some shared screen state. Each
 * fetch reads the shop id from AppConfig on the calling coroutine, then switches to Dispatchers.IO
 * for the request. Callers get back only the part they need: the return code, the data field, or a
 * value unwrapped by responseBody. companyPhoneNumber is filled as a side effect rather than
 * returned, so it must be read after getCompanyPhoneNumber completes.
 */
package app.membercard

import api.continuation.ApiServiceHolder
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.shopintroduction.CustomServiceType
import config.AppConfig
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import api.continuation.toResult
import app.listeners.AppContextHolder
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import kotlinx.coroutines.Dispatchers
import network.responseBody

/**
 * Handles all data fetching for Member Card.
 */
class MemberCardRepo(
    val memberHelper: MemberCardSource
) {
    var pendingCode: String? = null
    var lastCode: String? = null
    /**
     * Kept here for other code to set and read; the repo itself never assigns it.
     */
    var cardMeta: MembershipCardMeta? = null
    var operationSettings: MembershipCardOperationSettings? = null
    var isLoading = false

    /**
     * Starts empty and is written only by getCompanyPhoneNumber.
     */
    var companyPhoneNumber = ""

    /**
     * Reads the shop id on the calling context, then runs the request on Dispatchers.IO; only the return
     * code is handed back.
     */
    suspend fun fetchMemberCardForgottenEnable() = run {
        val shopId = AppConfig.shopId()
        withContext(Dispatchers.IO) {
            ApiServiceHolder.webApiService.isMemberCardForgottenEnable(shopId)
        }.returnCode
    }

    /**
     * Unlike the return-code calls, this hands back the response's data field.
     */
    suspend fun fetchMemberCardPrivacyPolicy() = run {
        val shopId = AppConfig.shopId()
        withContext(Dispatchers.IO) {
            ApiServiceHolder.webApiService.getMemberCardPrivacyPolicy(shopId)
        }.data
    }

    /**
     * Here the whole response goes through responseBody, which yields the settings object itself
     * instead of a single field.
     */
    suspend fun fetchMemberDisplaySettings(): VIPMemberDisplaySettings {
        val shopId = AppConfig.shopId()
        return responseBody(withContext(Dispatchers.IO) {
            ApiServiceHolder.webApiService.getVIPMemberDisplaySettings(shopId)
        })
    }

    suspend fun fetchMemberInfo(): MemberInfoData {
        val shopId = AppConfig.shopId()
        return responseBody(withContext(Dispatchers.IO) {
            ApiServiceHolder.webApiService.getMemberInfo(shopId)
        })
    }

    /**
     * Returns nothing; the result lands in companyPhoneNumber. If the request throws, the field is
     * left as it was.
     */
    suspend fun getCompanyPhoneNumber() {
        val shopId = AppConfig.shopId()
        val shopInformationParam = AppConfig.shopInformationParam()
        val shopInformation = withContext(Dispatchers.IO) {
            ApiServiceHolder.webApiService.getShopInformation(shopId, shopInformationParam)
        }
        // The first customer service entry of type Phone provides the number
        this.companyPhoneNumber = shopInformation.data?.customerServiceList
            ?.firstOrNull { it.type == CustomServiceType.Phone }
            ?.name ?: ""
    }

    /** The card code the member left pending, read from the member's card meta. */
    suspend fun fetchPendingCode(): String? = withContext(Dispatchers.IO) {
        // Only a String payload is returned; any other data type becomes null through the safe
        // cast.
        ApiServiceHolder.webApiService.getMembershipCardMeta(1)
    }.data as? String

    /**
     * toResult runs inside the IO block, so converting the response also happens off the calling
     * thread.
     */
    suspend fun setDefaultMemberCard(body: MemberDefaultCardSettingRequestBody): MemberDefaultCardSettingData =
        withContext(Dispatchers.IO) { ApiServiceHolder.webApiService.setDefaultMemberCard(body).toResult() }

    /** Where the member card settings are kept on the device. */
    val localStore = LocalStore(storage.MemberPreferences(AppContextHolder.appContext).preferences)

    /**
     * Only holds the SharedPreferences it is given. The repo builds it eagerly from the
     * application context when the repo is constructed.
     */
    class LocalStore(val sharedPreferences: android.content.SharedPreferences)

    /** [fetchMemberCardForgottenEnable] for a caller that holds its own continuation. */
    fun fetchIsMemberCardForgottenEnable(continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        (suspend { fetchMemberCardForgottenEnable() }).startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Same shape as the forgotten-card check: the shop id is read first, and only the return code
     * comes back.
     */
    suspend fun sendSmsVerifyCode() = run {
        val shopId = AppConfig.shopId()
        withContext(Dispatchers.IO) {
            ApiServiceHolder.webApiService.sendForgottenMembershipCardSMS(shopId)
        }.returnCode
    }

    /**
     * Voice counterpart of sendSmsVerifyCode; it also returns just the return code.
     */
    suspend fun sendVerifyCodeByVoice() = run {
        val shopId = AppConfig.shopId()
        withContext(Dispatchers.IO) {
            ApiServiceHolder.webApiService.sendVerifyCodeByVoice(shopId)
        }.returnCode
    }
}
