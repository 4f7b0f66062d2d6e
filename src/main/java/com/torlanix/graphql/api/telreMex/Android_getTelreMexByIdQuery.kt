/*
 * Fetches product-card data for a list of sale page ids in one query and reads each result through
 * a salePage fragment. The two optional inputs are sent only when defined, in both the value map
 * and the marshaller. Data's reader constructor reads the telreMex list. Each item's SalePage
 * constructor reads the fragment's fields from the same reader through the companion's
 * descriptors, and responseFieldMapper hands every response reader to Data.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.ReadOnlyQuery
import java.math.BigDecimal

/**
 * Sale pages by id, each as the product card shows it. Written in the shape of Apollo 2's
 * generated query classes.
 */
class Android_getTelreMexByIdQuery(
    val shopId: Int,
    val salePageIds: Input<List<Int>>,
    val includeSalePageGroup: Input<Boolean>,
) : ReadOnlyQuery<Android_getTelreMexByIdQuery.Data>(OPERATION_ID, QUERY_DOCUMENT) {

    private val variables = object : Operation.Variables() {
        // linkedMapOf keeps shopId first, followed by the defined inputs in order. An absent Input
        // leaves its key out, while a defined Input holding null puts a null value under its key.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>("shopId" to shopId).apply {
            if (salePageIds.defined) put("salePageIds", salePageIds.value)
            if (includeSalePageGroup.defined) put("includeSalePageGroup", includeSalePageGroup.value)
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            // For a defined salePageIds holding null, the let yields null and null is passed to
            // writeList. Otherwise a ListWriter writes each id as an Int in list order, so [12, 7]
            // goes out as [12, 7].
            if (salePageIds.defined) writer.writeList("salePageIds", salePageIds.value?.let { ids ->
                com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { list -> ids.forEach { list.writeInt(it) } }
            })
            // Skipped when absent, as for salePageIds, so the request carries this variable only
            // when the caller defined it.
            if (includeSalePageGroup.defined) writer.writeBoolean("includeSalePageGroup", includeSalePageGroup.value)
        }
    }

    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /** The salePage fragment. */
    data class SalePage(
        val salePageId: Int,
        val title: String?,
        val picList: List<String>?,
        val picUrl: String?,
        val cardPicUrl: String?,
        val price: BigDecimal,
        val suggestPrice: BigDecimal,
        val isSoldOut: Boolean,
        val isComingSoon: Boolean,
        val soldOutActionType: String?,
        val stockQty: Int?,
    ) {
        /**
         * Prices are read as Doubles and turned into BigDecimal with BigDecimal.valueOf, which
         * goes through the double's decimal string: 19.9 becomes 19.9, and a missing price becomes
         * 0.0. Missing flags read as false. picList drops null entries but stays null when absent.
         * salePageId must be present, or the !! throws.
         */
        constructor(reader: ResponseReader) : this(
            reader.readInt(ID)!!,
            reader.readString(TITLE),
            reader.readList(PIC_LIST) { it.readString() }?.filterNotNull(),
            reader.readString(PIC_URL),
            reader.readString(CARD_PIC_URL),
            BigDecimal.valueOf(reader.readDouble(PRICE) ?: 0.0),
            BigDecimal.valueOf(reader.readDouble(SUGGEST_PRICE) ?: 0.0),
            reader.readBoolean(SOLD_OUT) ?: false,
            reader.readBoolean(COMING_SOON) ?: false,
            reader.readString(SOLD_OUT_ACTION),
            reader.readInt(STOCK_QTY),
        )
    }

    data class Fragments(val salePage: SalePage)

    data class TelreMex(val fragments: Fragments)

    data class Data(val telreMex: List<TelreMex?>?) : ReadOnlyData() {
        /**
         * Items that come back null stay as null entries, and a missing telreMex list leaves
         * Data.telreMex null.
         */
        constructor(reader: ResponseReader) : this(reader.readList(TELRE_MEX) { item ->
            item.readObject { TelreMex(Fragments(SalePage(it))) }
        })
    }

    companion object {
        const val OPERATION_ID = "Android_getTelreMexById"

        val QUERY_DOCUMENT: String = """
            query Android_getTelreMexById(${'$'}shopId: Int!, ${'$'}salePageIds: [Int!], ${'$'}includeSalePageGroup: Boolean) {
              telreMex(shopId: ${'$'}shopId, salePageIds: ${'$'}salePageIds, includeSalePageGroup: ${'$'}includeSalePageGroup) { ...salePage }
            }
            fragment salePage on SalePage {
              salePageId title picList picUrl cardPicUrl price suggestPrice isSoldOut isComingSoon soldOutActionType stockQty
            }
        """.trimIndent()

        private val TELRE_MEX = ResponseField.forList("telreMex", "telreMex", null, true, null)
        /**
         * Reads salePageId and is the only descriptor here marked non-optional, matching the !! in
         * SalePage's reader constructor.
         */
        private val ID = ResponseField.forInt("salePageId", "salePageId", null, false, null)
        private val TITLE = ResponseField.forString("title", "title", null, true, null)
        private val PIC_LIST = ResponseField.forList("picList", "picList", null, true, null)
        private val PIC_URL = ResponseField.forString("picUrl", "picUrl", null, true, null)
        private val CARD_PIC_URL = ResponseField.forString("cardPicUrl", "cardPicUrl", null, true, null)
        private val PRICE = ResponseField.forDouble("price", "price", null, true, null)
        private val SUGGEST_PRICE = ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null)
        private val SOLD_OUT = ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null)
        private val COMING_SOON = ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null)
        private val SOLD_OUT_ACTION = ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null)
        private val STOCK_QTY = ResponseField.forInt("stockQty", "stockQty", null, true, null)
    }
}
