/*
 * Looks up which SKUs of one sale page the member has back-in-stock alerts for, given an app id
 * and a shop id. JsonDataQuery sends the three string variables and reads the backInStock root
 * field as JSON. Gson then maps it onto Data by field name.
 */
package com.torlanix.graphql.api.backinstock

import com.torlanix.graphql.api.JsonDataQuery

/** The member's back-in-stock alerts on one sale page: the SKUs subscribed. */
class Android_getBackInStockQuery(
    val appId: String,
    val salesPageId: String,
    val shopId: String,
) : JsonDataQuery<Android_getBackInStockQuery.Data>("Android_getBackInStock", DOCUMENT, Data::class.java, listOf("backInStock")) {
    /**
     * Keys must equal the document's variable names, and all three values go out as strings to
     * match String!.
     */
    override fun variableMap(): Map<String, Any?> = mapOf("appId" to appId, "salesPageId" to salesPageId, "shopId" to shopId)

    /**
     * Property and class names must mirror the JSON keys, since Gson fills them by name.
     */
    class SkuList(val id: String?)
    class SubscribedSku(val skuList: List<SkuList>?)
    class BackInStock(val subscribedSku: SubscribedSku?)
    class Data(val backInStock: BackInStock?) : ReadOnlyData()

    companion object {
        val DOCUMENT = """
            query Android_getBackInStock(${'$'}appId: String!, ${'$'}salesPageId: String!, ${'$'}shopId: String!) {
              backInStock(appId: ${'$'}appId, salesPageId: ${'$'}salesPageId, shopId: ${'$'}shopId) { subscribedSku { skuList { id } } }
            }
        """.trimIndent()
    }
}
