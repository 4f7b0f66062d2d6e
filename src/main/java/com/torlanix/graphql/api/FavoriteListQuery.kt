/*
 * Fetches the favourite list for one shop id and reads each entry into a FavoriteItem.
 * ReadOnlyQuery supplies naming, parsing and the request body. Here the shopId variables are built
 * once, and the mapper hands Apollo's reader to Data's constructor. Each field is read through a
 * companion ResponseField whose name must match a field selected in QUERY_DOCUMENT.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The sale pages the member keeps in the favourite list. Written in the shape of Apollo 2's
 * generated query classes.
 */
class FavoriteListQuery(val shopId: Int) : ReadOnlyQuery<FavoriteListQuery.Data>(OPERATION_ID, QUERY_DOCUMENT) {

    private val variables = shopIdVariables(shopId)

    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Every field is nullable; the defaults allow an item built from a sale page id alone, though
     * the reader path always passes all five values.
     */
    data class FavoriteItem(
        val salePageId: Int?,
        val shopId: Int? = null,
        val title: String? = null,
        val price: Double? = null,
        val imageUrl: String? = null,
    )

    data class Data(val favoriteList: List<FavoriteItem?>?) : ReadOnlyData() {
        /**
         * Both the list and its entries are nullable: a null favoriteList gives Data(null), and
         * callers must skip null elements.
         */
        constructor(reader: ResponseReader) : this(reader.readList(FAVORITE_LIST) { item ->
            item.readObject {
                // Values are passed in constructor order: salePageId, shopId, title, price and
                // imageUrl. Price is read as a Double.
                FavoriteItem(it.readInt(SALE_PAGE_ID), it.readInt(SHOP_ID), it.readString(TITLE), it.readDouble(PRICE), it.readString(IMAGE_URL))
            }
        })
    }

    companion object {
        const val OPERATION_ID = "FavoriteList"

        val QUERY_DOCUMENT: String = """
            query FavoriteList(${'$'}shopId: Int!) {
              favoriteList(shopId: ${'$'}shopId) { salePageId shopId title price imageUrl }
            }
        """.trimIndent()

        /**
         * The argument map binds favoriteList's shopId argument to the variable of that name, and
         * true marks the list optional.
         */
        private val FAVORITE_LIST = ResponseField.forList(
            "favoriteList", "favoriteList",
            mapOf("shopId" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "shopId")), true, null,
        )
        private val SALE_PAGE_ID = ResponseField.forInt("salePageId", "salePageId", null, true, null)
        private val SHOP_ID = ResponseField.forInt("shopId", "shopId", null, true, null)
        private val TITLE = ResponseField.forString("title", "title", null, true, null)
        private val PRICE = ResponseField.forDouble("price", "price", null, true, null)
        private val IMAGE_URL = ResponseField.forString("imageUrl", "imageUrl", null, true, null)
    }
}
