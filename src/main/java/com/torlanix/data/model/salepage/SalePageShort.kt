package com.torlanix.data.model.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.fragment.PromotionPrice
import java.math.BigDecimal

/** A sale page in short, as the web API gives it. */
class SalePageShort(
    @JvmField val SalePageId: Int,
    val Title: String?,
    val PicUrl: String?,
    val PicList: List<String>?,
    val Price: BigDecimal?,
    val SuggestPrice: BigDecimal?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: BigDecimal?,
    val pairsPoints: Int,
    val displayTags: List<DisplayTagGroup>?,
    val IsSoldOut: Boolean,
    val SellingStartDateTime: TorlanixDate?,
    val SoldOutActionType: String?,
    val promotionPriceList: List<PromotionPrice?>?,
    val isRestricted: Boolean,
)
