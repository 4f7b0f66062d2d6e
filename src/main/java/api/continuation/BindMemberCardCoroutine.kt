/*
 * Passes the bind request body to webApiService.setDefaultMemberCard and returns that call's
 * toResult().
 */
package api.continuation

import com.torlanix.data.model.brivanor.MemberBindCardRequestBody

suspend fun bindMemberCard(requestBody: MemberBindCardRequestBody): Any? {
    return ApiServiceHolder.webApiService.setDefaultMemberCard(requestBody).toResult()
}
