/*
 * Builds and reads the smartTag GraphQL query. The query asks for a smart-tag page's tags and one
 * page of product cards, along with the shop category's card display attributes. The constructor's
 * values become the request variables twice over: valueMap gives the variable map and marshaller
 * writes the input, and both skip any Input that is absent. On reply, responseFieldMapper builds
 * Data, whose reader constructor walks down through Page, ProductInfo and ProductList. Each step
 * names its fields with the ResponseField constants in the companion. QUERY_DOCUMENT, those
 * constants and the reader constructors must stay in step with one another.
 */
package com.torlanix.graphql.api

import app.product.date.SellingStartDate
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.SmartTagPageType

/**
 * The smart tags of a tag category (or a sale page) with one page of their products, and the
 * shop's product card settings. Written in the shape of Apollo 2's generated query classes.
 */
class Android_smartTagDataQuery(
    val shopId: Int,
    val pageType: SmartTagPageType,
    val key: String,
    val withProductInfo: Boolean,
    val paging: Input<PagingInput> = Input.absent(),
    val sort: Input<String> = Input.absent(),
    val useMemberCollection: Input<Boolean> = Input.absent(),
) : ReadOnlyQuery<Android_smartTagDataQuery.Data>(OPERATION_ID, QUERY_DOCUMENT) {

    /**
     * Built once per query instance. The object reads the constructor's properties, so both
     * methods below see the same values.
     */
    private val variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order: the four required variables come first, then any
        // optional ones that are defined.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>(
            "shopId" to shopId, "pageType" to pageType, "key" to key, "withProductInfo" to withProductInfo,
        ).apply {
            // An Input goes in only when defined; a defined Input may still carry null, while an
            // absent one adds no key at all. For example, the default Input.absent() for sort
            // leaves sort out of the map.
            if (paging.defined) put("paging", paging.value)
            if (sort.defined) put("sort", sort.value)
            if (useMemberCollection.defined) put("useMemberCollection", useMemberCollection.value)
        }

        // Mirrors valueMap variable by variable; if the two lists differ, the written input no
        // longer matches the map.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            // pageType is written as its rawValue string, the form the GraphQL enum takes in the
            // request.
            writer.writeString("pageType", pageType.rawValue)
            writer.writeString("key", key)
            writer.writeBoolean("withProductInfo", withProductInfo)
            // paging is an input object, so its own marshaller writes its fields; a defined null
            // value passes null here.
            if (paging.defined) writer.writeObject("paging", paging.value?.marshaller())
            if (sort.defined) writer.writeString("sort", sort.value)
            if (useMemberCollection.defined) writer.writeBoolean("useMemberCollection", useMemberCollection.value)
        }
    }

    /**
     * Returns the same variables object on every call.
     */
    override fun variables(): Operation.Variables = variables
    /**
     * Apollo hands the reply's root reader to this mapper, and Data's reader constructor does all
     * the parsing.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    data class Tag(val name: String?) {
        /**
         * Reads the tag's name through the NAME field constant.
         */
        constructor(reader: ResponseReader) : this(reader.readString(NAME))
    }

    /**
     * next is read as a nullable Int from the paging object.
     */
    data class Paging(val next: Int?)

    /**
     * Wraps the displayTag fragment so that the fragment's own reader builds its fields.
     * PromotionPriceItem below follows the same shape.
     */
    class DisplayTagItem(val fragments: Fragments) {
        class Fragments(val displayTag: com.torlanix.graphql.api.fragment.DisplayTag)
    }

    class PromotionPriceItem(val fragments: Fragments) {
        class Fragments(val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice)
    }

    /**
     * When groupCode is null, SalePageGroup.fromBff in the data model gives no group at all.
     */
    data class SalePageGroup(val groupCode: String?, val title: String?)

    /**
     * Every field is nullable because every ResponseField here is declared optional. Prices arrive
     * as Double, not BigDecimal.
     */
    class ProductList(
        val id: Int?,
        val title: String?,
        val imageUrl: String?,
        val salePrice: Double?,
        val suggestPrice: Double?,
        val isSoldOut: Boolean?,
        val soldOutActionType: String?,
        val isComingSoon: Boolean?,
        val sellingStartDateTime: SellingStartDate?,
        val priceDisplayType: PriceDisplayType?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<DisplayTagItem?>?,
        val salePageGroup: SalePageGroup?,
        val promotionPrices: List<PromotionPriceItem?>?,
        val isRestricted: Boolean?,
    ) {
        /**
         * sellingStartDateTime arrives as a Long and is wrapped in SellingStartDate only when
         * present. priceDisplayType is read as a string and mapped by
         * PriceDisplayType.safeValueOf. Each displayTags and promotionPrices entry is read as an
         * object and passed to the matching fragment's reader constructor.
         */
        constructor(r: ResponseReader) : this(
            r.readInt(ID), r.readString(TITLE), r.readString(IMAGE_URL), r.readDouble(SALE_PRICE),
            r.readDouble(SUGGEST_PRICE), r.readBoolean(IS_SOLD_OUT), r.readString(SOLD_OUT_ACTION_TYPE),
            r.readBoolean(IS_COMING_SOON), r.readLong(SELLING_START_DATE_TIME)?.let { SellingStartDate(it) },
            r.readString(PRICE_DISPLAY_TYPE)?.let { PriceDisplayType.safeValueOf(it) },
            r.readDouble(PAIRS_PRICE), r.readInt(PAIRS_POINTS),
            r.readList(DISPLAY_TAGS) { item ->
                item.readObject { DisplayTagItem(DisplayTagItem.Fragments(com.torlanix.graphql.api.fragment.DisplayTag(it))) }
            },
            r.readObject(SALE_PAGE_GROUP) { SalePageGroup(it.readString(GROUP_CODE), it.readString(TITLE)) },
            r.readList(PROMOTION_PRICES) { item ->
                item.readObject { PromotionPriceItem(PromotionPriceItem.Fragments(com.torlanix.graphql.api.fragment.PromotionPrice(it))) }
            },
            r.readBoolean(IS_RESTRICTED),
        )
    }

    /**
     * paging is null when the second constructor builds the products without paging.
     */
    class ProductInfo(val paging: Paging?, val productList: List<ProductList?>?) {
        /** Products without paging (the sale page's smart tags). */
        constructor(products: List<ProductList?>, totalCount: Int?) : this(null, products)

        /**
         * Reads paging and productList; each list entry is read as an object through ProductList's
         * reader constructor.
         */
        constructor(r: ResponseReader) : this(
            r.readObject(PAGING) { Paging(it.readInt(NEXT)) },
            r.readList(PRODUCT_LIST) { item -> item.readObject { ProductList(it) } },
        )
    }

    class Page(val tags: List<Tag?>?, val productInfo: ProductInfo?) {
        /**
         * Reads tags and productInfo, either of which may be null. SalePageSmartTagData turns null
         * tags or products into empty lists.
         */
        constructor(r: ResponseReader) : this(
            r.readList(TAGS) { item -> item.readObject { Tag(it) } },
            r.readObject(PRODUCT_INFO) { ProductInfo(it) },
        )
    }

    /**
     * Holds only the page node, which Data's reader constructor fills.
     */
    class SmartTag(val page: Page?)

    /**
     * imgRatio stays a raw string, and the two visibility flags are nullable Booleans.
     */
    data class ProductCardAttribute(
        val imgRatio: String?,
        val isFavButtonVisible: Boolean?,
        val isShoppingCartButtonVisible: Boolean?,
    )

    class ShopCategory(val productCardAttribute: ProductCardAttribute?)

    class Data(val smartTag: SmartTag?, val shopCategory: ShopCategory?) : ReadOnlyData() {
        /**
         * Parsing starts here. It reads smartTag and then its page, and reads shopCategory and
         * then its productCardAttribute; either top node may be null.
         */
        constructor(r: ResponseReader) : this(
            r.readObject(SMART_TAG) { tag -> SmartTag(tag.readObject(PAGE) { Page(it) }) },
            r.readObject(SHOP_CATEGORY) { category ->
                ShopCategory(category.readObject(PRODUCT_CARD_ATTRIBUTE) {
                    ProductCardAttribute(it.readString(IMG_RATIO), it.readBoolean(IS_FAV_BUTTON_VISIBLE), it.readBoolean(IS_SHOPPING_CART_BUTTON_VISIBLE))
                })
            },
        )
    }

    companion object {
        /**
         * Passed to ReadOnlyQuery as the operation id. It also matches the query's name in
         * QUERY_DOCUMENT.
         */
        const val OPERATION_ID = "Android_smartTagData"

        /**
         * The variables and field arguments declared here match the ResponseField constants below.
         * The two fragment definitions are appended so that the displayTag and promotionPrice
         * spreads resolve.
         */
        val QUERY_DOCUMENT: String = """
            query Android_smartTagData(${'$'}shopId: Int!, ${'$'}pageType: SmartTagPageType!, ${'$'}key: String!, ${'$'}withProductInfo: Boolean!, ${'$'}paging: PagingInput, ${'$'}sort: String, ${'$'}useMemberCollection: Boolean) {
              smartTag(shopId: ${'$'}shopId, pageType: ${'$'}pageType, key: ${'$'}key) {
                page(withProductInfo: ${'$'}withProductInfo, paging: ${'$'}paging, sort: ${'$'}sort, useMemberCollection: ${'$'}useMemberCollection) {
                  tags { name }
                  productInfo {
                    paging { next }
                    productList {
                      id title imageUrl salePrice suggestPrice isSoldOut soldOutActionType isComingSoon
                      sellingStartDateTime priceDisplayType pairsPrice pairsPoints
                      displayTags { ...displayTag }
                      salePageGroup { groupCode title }
                      promotionPrices { ...promotionPrice }
                      isRestricted
                    }
                  }
                }
              }
              shopCategory(shopId: ${'$'}shopId) {
                productCardAttribute { imgRatio isFavButtonVisible isShoppingCartButtonVisible }
              }
            }
            ${com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION}
            ${com.torlanix.graphql.api.fragment.PromotionPrice.FRAGMENT_DEFINITION}
        """.trimIndent()

        /**
         * Builds an argument value that points a field argument at a query variable. For example,
         * variable("shopId") gives kind Variable, with shopId under
         * ResponseField.VARIABLE_NAME_KEY.
         */
        private fun variable(name: String) = mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to name)

        /**
         * smartTag's arguments are bound to the shopId, pageType and key variables. The true marks
         * the field optional, and null means no conditions.
         */
        private val SMART_TAG = ResponseField.forObject(
            "smartTag", "smartTag", mapOf("shopId" to variable("shopId"), "pageType" to variable("pageType"), "key" to variable("key")), true, null,
        )
        /**
         * page takes the other four variables; an absent Input leaves its variable unset in the
         * request.
         */
        private val PAGE = ResponseField.forObject(
            "page", "page",
            mapOf(
                "withProductInfo" to variable("withProductInfo"), "paging" to variable("paging"),
                "sort" to variable("sort"), "useMemberCollection" to variable("useMemberCollection"),
            ),
            true, null,
        )
        /**
         * Each constant from here on names a response field read by the constructors above. The
         * response name equals the field name because the query uses no aliases.
         */
        private val TAGS = ResponseField.forList("tags", "tags", null, true, null)
        private val NAME = ResponseField.forString("name", "name", null, true, null)
        private val PRODUCT_INFO = ResponseField.forObject("productInfo", "productInfo", null, true, null)
        private val PAGING = ResponseField.forObject("paging", "paging", null, true, null)
        private val NEXT = ResponseField.forInt("next", "next", null, true, null)
        private val PRODUCT_LIST = ResponseField.forList("productList", "productList", null, true, null)
        private val ID = ResponseField.forInt("id", "id", null, true, null)
        /**
         * TITLE is shared by ProductList and SalePageGroup, since both read a field named title.
         */
        private val TITLE = ResponseField.forString("title", "title", null, true, null)
        private val IMAGE_URL = ResponseField.forString("imageUrl", "imageUrl", null, true, null)
        private val SALE_PRICE = ResponseField.forDouble("salePrice", "salePrice", null, true, null)
        private val SUGGEST_PRICE = ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null)
        private val IS_SOLD_OUT = ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null)
        private val SOLD_OUT_ACTION_TYPE = ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null)
        private val IS_COMING_SOON = ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null)
        /**
         * Read as a Long and then wrapped in SellingStartDate by ProductList's reader constructor.
         */
        private val SELLING_START_DATE_TIME = ResponseField.forLong("sellingStartDateTime", "sellingStartDateTime", null, true, null)
        /**
         * Declared as an enum field but read with readString, then converted by
         * PriceDisplayType.safeValueOf.
         */
        private val PRICE_DISPLAY_TYPE = ResponseField.forEnum("priceDisplayType", "priceDisplayType", null, true, null)
        private val PAIRS_PRICE = ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null)
        private val PAIRS_POINTS = ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null)
        private val DISPLAY_TAGS = ResponseField.forList("displayTags", "displayTags", null, true, null)
        private val SALE_PAGE_GROUP = ResponseField.forObject("salePageGroup", "salePageGroup", null, true, null)
        private val GROUP_CODE = ResponseField.forString("groupCode", "groupCode", null, true, null)
        private val PROMOTION_PRICES = ResponseField.forList("promotionPrices", "promotionPrices", null, true, null)
        private val IS_RESTRICTED = ResponseField.forBoolean("isRestricted", "isRestricted", null, true, null)
        /**
         * shopCategory binds only the shopId variable.
         */
        private val SHOP_CATEGORY = ResponseField.forObject(
            "shopCategory", "shopCategory", mapOf("shopId" to variable("shopId")), true, null,
        )
        private val PRODUCT_CARD_ATTRIBUTE = ResponseField.forObject("productCardAttribute", "productCardAttribute", null, true, null)
        private val IMG_RATIO = ResponseField.forString("imgRatio", "imgRatio", null, true, null)
        private val IS_FAV_BUTTON_VISIBLE = ResponseField.forBoolean("isFavButtonVisible", "isFavButtonVisible", null, true, null)
        /**
         * Like the other card attributes, this is read as a nullable Boolean.
         */
        private val IS_SHOPPING_CART_BUTTON_VISIBLE = ResponseField.forBoolean("isShoppingCartButtonVisible", "isShoppingCartButtonVisible", null, true, null)
    }
}
