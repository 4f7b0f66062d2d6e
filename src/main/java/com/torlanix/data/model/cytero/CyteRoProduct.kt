package com.torlanix.data.model.cytero

import com.torlanix.data.model.category.Category
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.fragment.PromotionPrice
import java.math.BigDecimal

/** A product a coupon can be used on, as the coupon's product list call gives it. */
class CyteRoProduct(
    private val salePageId: Int = 0,
    private val title: String? = null,
    private val price: BigDecimal = BigDecimal.ZERO,
    private val suggestPrice: BigDecimal = BigDecimal.ZERO,
    private val picUrl: String? = null,
    private val picList: List<String>? = null,
    private val isSoldOut: Boolean = false,
    private val soldOutActionType: String? = null,
    private val priceDisplayType: String? = null,
    private val pairsPrice: BigDecimal? = null,
    private val pairsPoints: Int? = null,
    private val displayTags: List<DisplayTagGroup>? = null,
    private val promotionPriceList: List<PromotionPrice>? = null,
    private val isRestricted: Boolean = false,
) {
    fun getSalePageId(): Int = salePageId
    fun getTitle(): String = title.orEmpty()
    fun getPrice(): BigDecimal = price
    fun getSuggestPrice(): BigDecimal = suggestPrice
    fun getPicUrl(): String = picUrl.orEmpty()
    fun getPicList(): List<String> = picList.orEmpty()
    fun isSoldOut(): Boolean = isSoldOut
    fun getSoldOutActionType(): String? = soldOutActionType
    fun getPriceDisplayType(): PriceDisplayType? = priceDisplayType?.let { PriceDisplayType.from(it) }
    fun getPairsPrice(): BigDecimal? = pairsPrice
    fun getPairsPoints(): Int? = pairsPoints
    fun getDisplayTags(): List<DisplayTagGroup>? = displayTags
    fun getPromotionPriceList(): List<PromotionPrice>? = promotionPriceList
    fun isRestricted(): Boolean = isRestricted
}

/** A page of a coupon's products and how many there are in all. */
class CyteRoProductList(val productList: List<CyteRoProduct>?, val totalCount: Int)

/** The web API's reply to the coupon's product list call. */
class CyteRoProductListReturnCode(val returnCode: String?, val message: String?, val data: CyteRoProductList?)

/** The web API's reply to the coupon's product category call. */
class CyteRoProductCategoryReturnCode(val returnCode: String?, val message: String?, val categoryList: List<Category>?)
