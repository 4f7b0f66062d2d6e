/*
 * Copies the query's sale page into plain fields once, at construction. Several fields are fixed
 * rather than read from the query: priceDisplayType is always Price, pricePoints 0, and tags,
 * group and promotions empty.
 */
package app.carddata

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.graphql.api.telreMex.Android_getTelreMexByIdQuery
import java.math.BigDecimal

/** A sale page of the sale-page query, as a product card reads it. */
class ProductCardData(salePage: Android_getTelreMexByIdQuery.SalePage) {
    val salePageId: Int = salePage.salePageId
    val title: String? = salePage.title
    val imageUrls: List<String>? = salePage.picList
    /**
     * True exactly when the query gave a card picture. For example, a null cardPicUrl gives false
     * and leaves cardImageUrl null.
     */
    val useCardImage: Boolean = salePage.cardPicUrl != null
    val cardImageUrl: String? = salePage.cardPicUrl
    val imageUrl: String? = salePage.picUrl
    val price: BigDecimal = salePage.price
    val suggestPrice: BigDecimal = salePage.suggestPrice
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price
    /**
     * Same value as price, so a card shows the sale price whatever suggestPrice is.
     */
    val displayPrice: BigDecimal = salePage.price
    val pricePoints: Int = 0
    val displayTagGroups: List<DisplayTagGroup> = emptyList()
    val isSoldOut: Boolean = salePage.isSoldOut
    val isComingSoon: Boolean = salePage.isComingSoon
    val soldOutActionType: String? = salePage.soldOutActionType
    val stockQty: Int? = salePage.stockQty
    val salePageGroup: SalePageGroup? = null
    val pricePromotions: List<PricePromotion> = emptyList()
}
