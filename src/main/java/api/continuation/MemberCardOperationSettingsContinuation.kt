/*
 * Fetches member card operation settings from the web API through toResult.
 */
package api.continuation


suspend fun getMemberCardOperationSettings() = ApiServiceHolder.webApiService.getMemberCardOperationSettings().toResult()
