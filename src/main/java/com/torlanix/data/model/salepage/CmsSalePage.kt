/*
 * Describes the sale-page card reply: a return code and one Data block. That block holds the
 * card's pictures, prices, price display mode, points pairing, display tags, stock and selling
 * state, and promotion prices. Every field is nullable or defaulted, so a card missing any part
 * can still be built.
 */
package com.torlanix.data.model.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.graphql.api.fragment.PromotionPrice
import java.math.BigDecimal

/** The answer of the sale-page card call: one sale page as the product cards show it. */
class CmsSalePage(val returnCode: String? = null, val data: Data? = null) {
    /**
     * salePageId is the one non-null field, defaulting to 0. priceDisplayType arrives already
     * typed, while statusDef and soldOutActionType stay raw strings.
     */
    class Data(
        val salePageId: Int = 0,
        val salePageCode: String? = null,
        val title: String? = null,
        val picUrl: String? = null,
        val picList: List<String>? = null,
        val isDynamicPic: Boolean? = null,
        val dynamicPicUrl: String? = null,
        val price: BigDecimal? = null,
        val suggestPrice: BigDecimal? = null,
        val priceDisplayType: PriceDisplayType? = null,
        val pairsPrice: BigDecimal? = null,
        val pairsPoints: Int? = null,
        val displayTags: List<DisplayTagGroup>? = null,
        val isSoldOut: Boolean? = null,
        val isComingSoon: Boolean? = null,
        val sellingStartDateTime: com.torlanix.data.model.gson.TorlanixDate? = null,
        /** A [com.torlanix.data.model.salepagev2info.SalePageKindDef] name. */
        val statusDef: String? = null,
        val soldOutActionType: String? = null,
        val sellingQty: Int? = null,
        val promotionPriceList: List<PromotionPrice>? = null,
        val isRestricted: Boolean? = null,
    )
}
