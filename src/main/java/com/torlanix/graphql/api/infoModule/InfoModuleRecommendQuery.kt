/*
 * Fetches one shop's editor picks and reads each into an EditorPick. ReadOnlyQuery supplies
 * naming, parsing and the request body. This class builds the shopId variables once and gives
 * Apollo a mapper that passes the reader to Data's constructor. That constructor walks
 * editorPickList item by item through the companion's ResponseField descriptors, whose names must
 * match the selections in QUERY_DOCUMENT.
 */
package com.torlanix.graphql.api.infoModule

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.ReadOnlyQuery

/**
 * The shop's editor picks (info-module contents). Written in the shape of Apollo 2's generated
 * query classes.
 */
class InfoModuleRecommendQuery(val shopId: Int) : ReadOnlyQuery<InfoModuleRecommendQuery.Data>(OPERATION_ID, QUERY_DOCUMENT) {

    /**
     * Made once per instance; shopIdVariables writes shopId as an Int, matching the document's
     * Int!.
     */
    private val variables = shopIdVariables(shopId)

    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * publishedDate stays the server's text; nothing here parses it as a date.
     */
    data class EditorPick(
        val pubContentId: Int?,
        val title: String?,
        val subTitle: String?,
        val publishedDate: String?,
        val type: String?,
        val firmUrl: String?,
        val coverImageUrl: String?,
    )

    data class Data(val editorPickList: List<EditorPick?>?) : ReadOnlyData() {
        /**
         * A null editorPickList gives Data(null), and each element may also be null, so callers
         * must check both.
         */
        constructor(reader: ResponseReader) : this(reader.readList(EDITOR_PICK_LIST) { item ->
            item.readObject {
                // Arguments follow the constructor's order. Six of them are strings, so swapping
                // two string reads would still compile but would mix up fields.
                EditorPick(
                    it.readInt(PUB_CONTENT_ID), it.readString(TITLE), it.readString(SUB_TITLE), it.readString(PUBLISHED_DATE),
                    it.readString(TYPE), it.readString(FIRM_URL), it.readString(COVER_IMAGE_URL),
                )
            }
        })
    }

    companion object {
        const val OPERATION_ID = "InfoModuleRecommend"

        val QUERY_DOCUMENT: String = """
            query InfoModuleRecommend(${'$'}shopId: Int!) {
              editorPickList(shopId: ${'$'}shopId) { pubContentId title subTitle publishedDate type firmUrl coverImageUrl }
            }
        """.trimIndent()

        /**
         * The argument map binds editorPickList's shopId argument to the shopId variable, and true
         * marks the list optional.
         */
        private val EDITOR_PICK_LIST = ResponseField.forList(
            "editorPickList", "editorPickList",
            mapOf("shopId" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "shopId")), true, null,
        )
        /**
         * The first name is the response key and the second the schema field. They are equal
         * because the document uses no aliases.
         */
        private val PUB_CONTENT_ID = ResponseField.forInt("pubContentId", "pubContentId", null, true, null)
        private val TITLE = ResponseField.forString("title", "title", null, true, null)
        private val SUB_TITLE = ResponseField.forString("subTitle", "subTitle", null, true, null)
        private val PUBLISHED_DATE = ResponseField.forString("publishedDate", "publishedDate", null, true, null)
        private val TYPE = ResponseField.forString("type", "type", null, true, null)
        private val FIRM_URL = ResponseField.forString("firmUrl", "firmUrl", null, true, null)
        private val COVER_IMAGE_URL = ResponseField.forString("coverImageUrl", "coverImageUrl", null, true, null)
    }
}
