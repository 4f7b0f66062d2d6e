/*
 * Sends the given MemberCardUnbindRequestBody to webApiService.unbindMemberCard, passing the
 * response through toResult.
 */
package api.continuation

import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody

suspend fun UnbindMemberCardCoroutine(body: MemberCardUnbindRequestBody) =
    toResult(ApiServiceHolder.webApiService.unbindMemberCard(body))
