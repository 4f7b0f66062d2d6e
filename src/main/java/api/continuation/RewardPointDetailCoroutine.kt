/*
 * Calls webApiService.getRewardPointDetail for one id, passing the response through toResult.
 */
package api.continuation

suspend fun RewardPointDetailCoroutine(id: Int) =
    toResult(ApiServiceHolder.webApiService.getRewardPointDetail(id))
