/*
 * Calls webApiService.getRewardPointList for a member and passes the response through toResult.
 */
package api.continuation

suspend fun RewardPointListCoroutine(memberId: Int) =
    toResult(ApiServiceHolder.webApiService.getRewardPointList(memberId))
