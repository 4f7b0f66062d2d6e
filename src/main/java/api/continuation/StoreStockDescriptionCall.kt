/*
 * Fetches the stock description of one store from the CDN service through handleResponse.
 */
package api.continuation

import network.handleResponse

class StoreStockDescriptionCall(
    private val storeId: Int,
) {
    suspend operator fun invoke() = handleResponse(
        ApiServiceHolder.webCdnService.getStoreStockDescription(storeId)
    )
}
