package app.membercard

import api.continuation.ApiServiceHolder
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.shopintroduction.CustomServiceType
import config.AppConfig
import helper.MemberCardSource
import kotlinx.coroutines.withContext
import mt.b1_2
import network.responseBody

/**
 * Handles all data fetching for Member Card.
 */
class MemberCardRepo(
    val memberHelper: MemberCardSource
) {
    var pendingCode: String? = null
    var lastCode: String? = null
    var cardMeta: MembershipCardMeta? = null
    var operationSettings: MembershipCardOperationSettings? = null
    var isLoading = false

    /**
     * Stays empty until getCompanyPhoneNumber runs, and is reset to empty when the shop has no
     * phone entry.
     */
    var companyPhoneNumber = ""

    /**
     * Reads the shop id on the calling context, then runs the request on b1_2.b; only the return
     * code is handed back.
     */
    suspend fun fetchMemberCardForgottenEnable() = run {
        val shopId = AppConfig.shopId()
        withContext(b1_2.b) {
            ApiServiceHolder.webApiService.isMemberCardForgottenEnable(shopId)
        }.returnCode
    }

    /**
     * Only the response's data is returned.
     */
    suspend fun fetchMemberCardPrivacyPolicy() = run {
        val shopId = AppConfig.shopId()
        withContext(b1_2.b) {
            ApiServiceHolder.webApiService.getMemberCardPrivacyPolicy(shopId)
        }.data
    }

    suspend fun fetchMemberDisplaySettings(): VIPMemberDisplaySettings {
        val shopId = AppConfig.shopId()
        return responseBody(ApiServiceHolder.webApiService.getVIPMemberDisplaySettings(shopId))
    }

    suspend fun fetchMemberInfo(): MemberInfoData {
        val shopId = AppConfig.shopId()
        return responseBody(withContext(b1_2.b) {
            ApiServiceHolder.webApiService.getMemberInfo(shopId)
        })
    }

    /**
     * Stores the result in companyPhoneNumber instead of returning it, so callers read the field
     * after this suspends.
     */
    suspend fun getCompanyPhoneNumber() {
        val shopId = AppConfig.shopId()
        val shopInformationParam = AppConfig.shopInformationParam()
        val shopInformation = withContext(b1_2.b) {
            ApiServiceHolder.webApiService.getShopInformation(shopId, shopInformationParam)
        }
        // The first customer service entry of type Phone provides the number
        this.companyPhoneNumber = shopInformation.data?.customerServiceList
            ?.firstOrNull { it.type == CustomServiceType.Phone }
            ?.name ?: ""
    }

    suspend fun sendSmsVerifyCode() = run {
        val shopId = AppConfig.shopId()
        withContext(b1_2.b) {
            ApiServiceHolder.webApiService.sendForgottenMembershipCardSMS(shopId)
        }.returnCode
    }

    suspend fun sendVerifyCodeByVoice() = run {
        val shopId = AppConfig.shopId()
        withContext(b1_2.b) {
            ApiServiceHolder.webApiService.sendVerifyCodeByVoice(shopId)
        }.returnCode
    }
}
