/*
 * Fetches one shop store's stock for an area from the CDN service rather than the web API.
 */
package api.continuation

import network.handleResponse

class StoreStockByAreaCall(
    private val shopId: Int,
    private val storeId: Long,
    private val areaId: Int,
) {
    suspend operator fun invoke() = handleResponse(
        ApiServiceHolder.webCdnService.getStoreStockByArea(shopId, storeId, areaId)
    )
}
