/*
 * Returns the web API's video detail response as it is, without toResult.
 */
package api.continuation

suspend fun getVideoDetail(videosId: Int) = ApiServiceHolder.webApiService.getVideoDetail(videosId)
