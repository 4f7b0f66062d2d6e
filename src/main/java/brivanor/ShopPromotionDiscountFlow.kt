/*
 * A cold flow that, on each collection, calls the shop promotion discount API once with the stored
 * query parameters and emits the single response.
 */
package brivanor

import api.continuation.ApiServiceHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShopPromotionDiscountFlow(
    private val shopId: Int,
    private val pageIndex: Int,
    private val cardNumber: String,
    private val pageSize: Int,
    private val offset: Int,
    private val keyword: String,
    private val sortOrder: String,
    private val category: Int?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Every collection issues a new request; the last argument is always null, and category is
        // forwarded even when null.
        val response = ApiServiceHolder.getShopPromotionDiscount(
            shopId,
            pageIndex,
            cardNumber,
            pageSize,
            offset,
            keyword,
            sortOrder,
            category,
            null,
        )
        collector.emit(response)
    }
}
