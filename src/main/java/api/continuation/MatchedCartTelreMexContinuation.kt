/*
 * Fetches one sorted page from the web API, passed through toResult.
 */
package api.continuation


suspend fun getMatchedCartTelreMex(
    pageNumber: Int,
    pageSize: Int,
    sort: String
) = ApiServiceHolder.webApiService.getMatchedCartTelreMex(pageNumber, pageSize, sort).toResult()
