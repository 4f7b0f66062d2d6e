/*
 * Sends the default-card body to webApiService.setDefaultMemberCard, the same service method
 * bindMemberCard calls, and returns toResult().
 */
package api.continuation

import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody

suspend fun setDefaultMemberCard(requestBody: MemberDefaultCardSettingRequestBody): Any? {
    return ApiServiceHolder.webApiService.setDefaultMemberCard(requestBody).toResult()
}
