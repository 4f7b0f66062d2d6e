/*
 * Fetches one shop store's stock for a city from the CDN service rather than the web API.
 */
package api.continuation

import network.handleResponse

class StoreStockByCityCall(
    private val shopId: Int,
    private val storeId: Long,
    private val cityId: Int,
) {
    suspend operator fun invoke() = handleResponse(
        ApiServiceHolder.webCdnService.getStoreStockByCity(shopId, storeId, cityId)
    )
}
