/*
 * Calls webApiService.getAppRefereeProfile for the referer and passes the response through
 * toResult.
 */
package api.continuation

suspend fun AppRefereeProfileCoroutine(refererId: Int) =
    toResult(ApiServiceHolder.webApiService.getAppRefereeProfile(refererId))
