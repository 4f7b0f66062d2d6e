/*
 * Fetches member card metadata from the web API through toResult.
 */
package api.continuation


suspend fun getMemberCardMeta() = ApiServiceHolder.webApiService.getMemberCardMeta().toResult()
