/*
 * Returns webApiService.getMemberInfo for the member as is, with no toResult() step.
 */
package api.continuation

suspend fun fetchMemberInfo(memberId: Int): Any? {
    return ApiServiceHolder.webApiService.getMemberInfo(memberId)
}
