package productcard

import app.product.cart.ProductCardEntity
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal
import soldout.SoldOutAction

/**
 * A product card's UI parts as a list row holds them: picture URL, product, custom colour and wish-list
 * entry, each null while the row has none, and whether the wish mark is a stub (shown without a wish list).
 */
class ProductCardData(
    val itemImageUrlModel: String?,
    val wishedStub: Boolean,
    val productInfoModel: ProductCardEntity?,
    val productCustomColorModel: Int?,
    val wishListEntity: Any?,
) {
    /** A card of a product as a list call gives it: the product's card, its picture, and whether it is a favourite. */
    constructor(
        salePageId: Int,
        title: String,
        price: BigDecimal,
        isFavorite: Boolean,
        picList: List<String>,
        picUrl: String,
        suggestPrice: BigDecimal,
        isSoldOut: Boolean,
        soldOutActionType: String?,
        priceDisplayType: PriceDisplayType,
        pairsPrice: BigDecimal,
        pairsPoints: Int,
        displayTags: List<DisplayTagGroup>,
        pricePromotions: List<PricePromotion>,
        isRestricted: Boolean,
    ) : this(
        picUrl,
        false,
        ProductCardEntity(
            salePageId = salePageId,
            title = title,
            multiplePicUrls = picList,
            singlePicUrl = picUrl,
            price = price,
            suggestPrice = suggestPrice,
            priceDisplayType = priceDisplayType,
            pairsPrice = pairsPrice,
            pairsPoint = pairsPoints,
            displayTags = displayTags,
            isSoldOut = isSoldOut,
            isComingSoon = false,
            isFavButtonVisible = true,
            isShoppingCartButtonVisible = true,
            soldOutActionType = SoldOutAction.from(soldOutActionType),
            pricePromotion = pricePromotions,
            isRestricted = isRestricted,
        ),
        null,
        isFavorite,
    )
}
