/*
 * Asks for the pay types and shipping types a shop's sale pages can be filtered by for a keyword,
 * and reads the answer with Apollo 2's response reader. The variables object supplies the two
 * variables both as a value map and through a marshaller that writes them. responseFieldMapper
 * passes each reader to Data's constructor, which reads the fields through the companion's
 * descriptors.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.ReadOnlyQuery

/**
 * The pay and shipping types a list of the shop's sale pages can be filtered by (for a search, its
 * keyword). Written in the shape of Apollo 2's generated query classes.
 */
class Android_searchFiltersQuery(
    val shopId: Int,
    val keyword: String,
) : ReadOnlyQuery<Android_searchFiltersQuery.Data>(OPERATION_ID, QUERY_DOCUMENT) {

    /**
     * valueMap and marshaller must carry the same two names, and both must match the $-variables
     * in QUERY_DOCUMENT.
     */
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "keyword" to keyword)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("keyword", keyword)
        }
    }

    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    data class SearchFilters(val payTypes: List<String>, val shippingTypes: List<String>)

    data class Data(val searchFilters: SearchFilters?) : ReadOnlyData() {
        /**
         * Each list drops null items, and a missing list becomes empty. For example, ["A", null,
         * "B"] reads as ["A", "B"] and a null list reads as []. Only a missing searchFilters
         * object leaves Data.searchFilters null.
         */
        constructor(reader: ResponseReader) : this(reader.readObject(SEARCH_FILTERS) {
            SearchFilters(
                it.readList(PAY_TYPES) { item -> item.readString() }?.filterNotNull().orEmpty(),
                it.readList(SHIPPING_TYPES) { item -> item.readString() }?.filterNotNull().orEmpty(),
            )
        })
    }

    companion object {
        const val OPERATION_ID = "Android_searchFilters"

        val QUERY_DOCUMENT: String = """
            query Android_searchFilters(${'$'}shopId: Int!, ${'$'}keyword: String!) {
              searchFilters(shopId: ${'$'}shopId, keyword: ${'$'}keyword) { payTypes shippingTypes }
            }
        """.trimIndent()

        private val SEARCH_FILTERS = ResponseField.forObject("searchFilters", "searchFilters", null, true, null)
        private val PAY_TYPES = ResponseField.forList("payTypes", "payTypes", null, true, null)
        private val SHIPPING_TYPES = ResponseField.forList("shippingTypes", "shippingTypes", null, true, null)
    }
}
