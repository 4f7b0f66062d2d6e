/*
 * Calls webApiService.getActivityDetail for an activity and shop, returning its response without
 * toResult.
 */
package api.continuation

suspend fun ActivityDetailCoroutine(activityId: Int, shopId: Int) =
    ApiServiceHolder.webApiService.getActivityDetail(activityId, shopId)
