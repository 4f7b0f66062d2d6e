package api.continuation

import il.toResult

/**
 * sort is forwarded unchanged; paging values are passed through without checks.
 */
suspend fun getMatchedCartTelreMex(
    pageNumber: Int,
    pageSize: Int,
    sort: String
) = MyLocationBooksRouteConfig.webApiService.getMatchedCartTelreMex(pageNumber, pageSize, sort).toResult()
