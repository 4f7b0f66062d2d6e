package api.continuation

import il.toResult

/**
 * Takes no arguments; the response is converted through toResult like getMemberCardMeta.
 */
suspend fun getMemberCardOperationSettings() = MyLocationBooksRouteConfig.webApiService.getMemberCardOperationSettings().toResult()
