/*
 * Calls webApiService.getPxPayPlusUpgradeStatus for a member, passing the response through
 * toResult.
 */
package api.continuation

suspend fun PxPayPlusUpgradeStatusCoroutine(memberId: Int) =
    toResult(ApiServiceHolder.webApiService.getPxPayPlusUpgradeStatus(memberId))
