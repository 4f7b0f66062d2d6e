/*
 * Describes a small query for a sale page's live numbers: its current price and status and the
 * quantity for sale per SKU. It follows the same JsonDataQuery pattern as the other sale-page
 * queries, so the nested classes mirror DOCUMENT.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.JsonDataQuery
import com.torlanix.graphql.api.type.SalePageSourceType
import java.math.BigDecimal

/** A sale page's live data: price, status and each SKU's quantity for sale. */
class Android_salePage_realtime_infoQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType,
) : JsonDataQuery<Android_salePage_realtime_infoQuery.Data>("Android_salePage_realtime_info", DOCUMENT, Data::class.java, listOf("salePage")) {
    override fun variableMap(): Map<String, Any?> = mapOf("shopId" to shopId, "salePageId" to salePageId, "source" to source)

    class RealTimeData(val price: BigDecimal?, val statusDef: String?)
    /**
     * One entry per SKU; skuId and qty may each be null, and the list may hold null entries.
     */
    class SellingQty(val skuId: Int?, val qty: Int?)
    class SalePage(val realTimeData: RealTimeData?, val sellingQty: List<SellingQty?>?)
    class Data(val salePage: SalePage?) : ReadOnlyData()

    companion object {
        val DOCUMENT = """
            query Android_salePage_realtime_info(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}source: SalePageSourceType!) {
              salePage(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, source: ${'$'}source) {
                realTimeData { price statusDef }
                sellingQty { skuId qty }
              }
            }
        """.trimIndent()
    }
}
