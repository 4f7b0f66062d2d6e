package com.torlanix.data.model.cms.model.data

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** A product as a CMS block gives it. */
class CmsProduct(
    val salePageId: Int,
    val salePageCode: String?,
    val statusDef: String?,
    val title: String?,
    val imgUrl: String,
    val pictureList: List<String>?,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val sellingQty: Int?,
    val sellingStartDateTime: Double,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: BigDecimal?,
    val pairsPoints: Int?,
    val displayTags: List<DisplayTagGroup>?,
    val soldOutActionType: String?,
    val promotionPrices: List<PricePromotion>?,
    val isRestricted: Boolean?,
)
