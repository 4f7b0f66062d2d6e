/*
 * Fetches one page of latest purchases from the web API through toResult.
 */
package api.continuation


suspend fun getLatestPurchasedList(
    pageNumber: Int,
    pageSize: Int,
) = ApiServiceHolder.webApiService.getLatestPurchasedList(pageNumber, pageSize).toResult()
