/*
 * Calls webApiService's voice variant of the forgotten-card SMS for the member, returned through
 * toResult().
 */
package api.continuation

suspend fun sendForgottenMembershipCardSMSByVoice(memberId: Int): Any? {
    return ApiServiceHolder.webApiService.sendForgottenMembershipCardSMSByVoice(memberId).toResult()
}
