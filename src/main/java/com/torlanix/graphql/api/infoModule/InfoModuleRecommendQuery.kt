package com.torlanix.graphql.api.infoModule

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
 * The shop's editor picks (info-module contents). Written in the shape of Apollo 2's generated
 * query classes.
 */
class InfoModuleRecommendQuery(val shopId: Int) : Query<InfoModuleRecommendQuery.Data, Any, Operation.Variables> {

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

    data class EditorPick(
        val pubContentId: Int?,
        val title: String?,
        val subTitle: String?,
        val publishedDate: String?,
        val type: String?,
        val firmUrl: String?,
        val coverImageUrl: String?,
    )

    data class Data(val editorPickList: List<EditorPick?>?) : Operation.Data {
        constructor(reader: ResponseReader) : this(reader.readList(EDITOR_PICK_LIST) { item ->
            item.readObject {
                EditorPick(
                    it.readInt(PUB_CONTENT_ID), it.readString(TITLE), it.readString(SUB_TITLE), it.readString(PUBLISHED_DATE),
                    it.readString(TYPE), it.readString(FIRM_URL), it.readString(COVER_IMAGE_URL),
                )
            }
        })

        override fun marshaller() = throw UnsupportedOperationException("the app only reads this query")
    }

    companion object {
        const val OPERATION_ID = "InfoModuleRecommend"

        val QUERY_DOCUMENT: String = """
            query InfoModuleRecommend(${'$'}shopId: Int!) {
              editorPickList(shopId: ${'$'}shopId) { pubContentId title subTitle publishedDate type firmUrl coverImageUrl }
            }
        """.trimIndent()

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "InfoModuleRecommend"
        }

        private val EDITOR_PICK_LIST = ResponseField.forList(
            "editorPickList", "editorPickList",
            mapOf("shopId" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "shopId")), true, null,
        )
        private val PUB_CONTENT_ID = ResponseField.forInt("pubContentId", "pubContentId", null, true, null)
        private val TITLE = ResponseField.forString("title", "title", null, true, null)
        private val SUB_TITLE = ResponseField.forString("subTitle", "subTitle", null, true, null)
        private val PUBLISHED_DATE = ResponseField.forString("publishedDate", "publishedDate", null, true, null)
        private val TYPE = ResponseField.forString("type", "type", null, true, null)
        private val FIRM_URL = ResponseField.forString("firmUrl", "firmUrl", null, true, null)
        private val COVER_IMAGE_URL = ResponseField.forString("coverImageUrl", "coverImageUrl", null, true, null)
    }
}
