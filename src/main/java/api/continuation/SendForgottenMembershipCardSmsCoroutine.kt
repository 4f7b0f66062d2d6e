/*
 * Calls webApiService's forgotten-card SMS for the member and returns the call's toResult().
 */
package api.continuation

suspend fun sendForgottenMembershipCardSMS(memberId: Int): Any? {
    return ApiServiceHolder.webApiService.sendForgottenMembershipCardSMS(memberId).toResult()
}
