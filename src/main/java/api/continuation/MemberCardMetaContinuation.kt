package api.continuation

import il.toResult

/**
 * Takes no arguments; the service response is converted through toResult.
 */
suspend fun getMemberCardMeta() = MyLocationBooksRouteConfig.webApiService.getMemberCardMeta().toResult()
