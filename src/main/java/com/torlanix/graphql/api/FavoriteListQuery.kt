package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.ResponseReader
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The sale pages the member keeps in the favourite list. Written in the shape of Apollo 2's
 * generated query classes.
 */
class FavoriteListQuery(val shopId: Int) : Query<FavoriteListQuery.Data, Any, Operation.Variables> {

    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun wrapData(data: Data?): Any? = data
    override fun variables(): Operation.Variables = variables
    override fun name(): OperationName = OPERATION_NAME
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Any> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Any> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Any> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Any> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    data class FavoriteItem(
        val salePageId: Int?,
        val shopId: Int? = null,
        val title: String? = null,
        val price: Double? = null,
        val imageUrl: String? = null,
    )

    data class Data(val favoriteList: List<FavoriteItem?>?) : Operation.Data {
        constructor(reader: ResponseReader) : this(reader.readList(FAVORITE_LIST) { item ->
            item.readObject {
                FavoriteItem(it.readInt(SALE_PAGE_ID), it.readInt(SHOP_ID), it.readString(TITLE), it.readDouble(PRICE), it.readString(IMAGE_URL))
            }
        })

        override fun marshaller() = throw UnsupportedOperationException("the app only reads this query")
    }

    companion object {
        const val OPERATION_ID = "FavoriteList"

        val QUERY_DOCUMENT: String = """
            query FavoriteList(${'$'}shopId: Int!) {
              favoriteList(shopId: ${'$'}shopId) { salePageId shopId title price imageUrl }
            }
        """.trimIndent()

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FavoriteList"
        }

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
