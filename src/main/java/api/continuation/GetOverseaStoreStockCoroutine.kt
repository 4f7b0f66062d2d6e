/*
 * Queries webCdnService for an item's stock at a store, returned through toResult().
 */
package api.continuation

suspend fun getOverseaStoreStock(storeId: Int, itemId: Long): Any? {
    return ApiServiceHolder.webCdnService.getOverseaStoreStock(storeId, itemId).toResult()
}
