/*
 * Fetches one shop's catering reservation orders. JsonDataQuery reads the catering root field as
 * JSON, and Gson maps it onto Data by name.
 */
package com.torlanix.graphql.api.catering

import com.torlanix.graphql.api.JsonDataQuery

/** The member's catering reservation orders at the shop. */
class Android_reservationOrderListQuery(val shopId: Int) :
    JsonDataQuery<Android_reservationOrderListQuery.Data>("Android_reservationOrderList", DOCUMENT, Data::class.java, listOf("catering")) {
    override fun variableMap(): Map<String, Any?> = mapOf("shopId" to shopId)

    /**
     * The document selects reservationOrders with no sub-fields, so each entry keeps Gson's
     * untyped shape, such as maps and lists.
     */
    class Catering(val reservationOrders: List<Any?>?)
    class Data(val catering: Catering?) : ReadOnlyData()

    companion object {
        val DOCUMENT = """
            query Android_reservationOrderList(${'$'}shopId: Int!) {
              catering(shopId: ${'$'}shopId) { reservationOrders }
            }
        """.trimIndent()
    }
}
