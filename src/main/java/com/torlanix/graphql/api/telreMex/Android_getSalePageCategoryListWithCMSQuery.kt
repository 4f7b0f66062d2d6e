/*
 * Fetches one sale-page category of a shop with its name, header and CMS flags, parent id and
 * sub-categories; withCms goes to the server as a field argument. Three variables go out through a
 * value map and a marshaller. responseFieldMapper gives each response reader to Data's reader
 * constructor, which builds non-null Category fields by defaulting missing values.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.ReadOnlyQuery

/**
 * A category of the shop's sale-page list: its name, whether its header shows, whether it has CMS
 * content (asked only [withCms]), its parent and the parent's sub-categories. Written in the shape of
 * Apollo 2's generated query classes.
 */
class Android_getSalePageCategoryListWithCMSQuery(
    val shopId: Int,
    val categoryId: Int,
    val withCms: Boolean,
) : ReadOnlyQuery<Android_getSalePageCategoryListWithCMSQuery.Data>(OPERATION_ID, QUERY_DOCUMENT) {

    /**
     * valueMap and marshaller describe the same three variables; a name added to one must be added
     * to the other and to QUERY_DOCUMENT's declarations.
     */
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "categoryId" to categoryId, "withCms" to withCms)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeInt("categoryId", categoryId)
            writer.writeBoolean("withCms", withCms)
        }
    }

    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    data class SubCategory(val id: Int, val name: String?)

    data class Category(
        val name: String?,
        val showHeader: Boolean,
        val isCmsEnabled: Boolean,
        val parentId: Int,
        val subCategories: List<SubCategory>,
    )

    data class Data(val salePageCategory: Category?) : ReadOnlyData() {
        /**
         * Missing flags read as false and a missing parentId as 0, so an absent parentId cannot be
         * told apart from a parent id of 0. A missing subCategories list gives an empty list and
         * null items are dropped. A sub-category with a null id throws at the !!, in line with ID
         * being non-optional.
         */
        constructor(reader: ResponseReader) : this(reader.readObject(CATEGORY) {
            Category(
                it.readString(NAME), it.readBoolean(SHOW_HEADER) ?: false, it.readBoolean(IS_CMS_ENABLED) ?: false,
                it.readInt(PARENT_ID) ?: 0,
                it.readList(SUB_CATEGORIES) { item -> item.readObject { sub -> SubCategory(sub.readInt(ID)!!, sub.readString(NAME)) } }
                    ?.filterNotNull().orEmpty(),
            )
        })
    }

    companion object {
        const val OPERATION_ID = "Android_getSalePageCategoryListWithCMS"

        val QUERY_DOCUMENT: String = """
            query Android_getSalePageCategoryListWithCMS(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}withCms: Boolean!) {
              salePageCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId, withCms: ${'$'}withCms) {
                name showHeader isCmsEnabled parentId subCategories { id name }
              }
            }
        """.trimIndent()

        /**
         * Unlike the sidebar descriptors, this carries no argument map; the field's arguments
         * appear only in QUERY_DOCUMENT.
         */
        private val CATEGORY = ResponseField.forObject("salePageCategory", "salePageCategory", null, true, null)
        /**
         * Read both for the category itself and for each sub-category.
         */
        private val NAME = ResponseField.forString("name", "name", null, true, null)
        private val SHOW_HEADER = ResponseField.forBoolean("showHeader", "showHeader", null, true, null)
        private val IS_CMS_ENABLED = ResponseField.forBoolean("isCmsEnabled", "isCmsEnabled", null, true, null)
        private val PARENT_ID = ResponseField.forInt("parentId", "parentId", null, true, null)
        private val SUB_CATEGORIES = ResponseField.forList("subCategories", "subCategories", null, true, null)
        private val ID = ResponseField.forInt("id", "id", null, false, null)
    }
}
