package api.continuation

import il.toResult

/**
 * The service call is converted through toResult; paging values are forwarded unchecked.
 */
suspend fun getLatestPurchasedList(
    pageNumber: Int,
    pageSize: Int,
) = MyLocationBooksRouteConfig.webApiService.getLatestPurchasedList(pageNumber, pageSize).toResult()
