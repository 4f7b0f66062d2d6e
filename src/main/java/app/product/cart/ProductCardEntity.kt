/*
 * Builds product card models from three source shapes: a CMS product, a short sale page, and card
 * data paired with display attributes. The builders are static functions in the Factory's
 * companion. Each one maps nullable source fields to non-null values such as an empty string, an
 * empty list, BigDecimal.ZERO or PriceDisplayType.Price. Any field a builder does not set keeps
 * the constructor default. The top-level companion's from delegates to fromSalePageShort, and no
 * state is shared between calls, so no call order is required.
 */
package app.product.cart

import app.product.card.ProductCardAttribute
import app.product.card.ProductCardData
import app.product.date.SellingStartDate
import soldout.SoldOutAction
import app.util.ImageRatioParser
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import java.math.BigDecimal

/**
 * Fields a factory leaves out keep these defaults, so skuId stays null and skuTitle, skuText and
 * brandName stay empty for every factory below. productCartQtyWrapper is the only var; because it
 * is a constructor property of a data class, reassigning it changes equals and hashCode, and
 * copy() carries its current value.
 */
data class ProductCardEntity(
    val salePageId: Int,
    val title: String,
    val multiplePicUrls: List<String>,
    val singlePicUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
    val pairsPoint: Int = 0,
    val displayTags: List<DisplayTagGroup> = listOf(),
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val sellingStartDateTime: SellingStartDate = SellingStartDate(0L),
    val isSoldCountVisible: Boolean = false,
    val soldCount: Int = 0,
    val imgRatio: CmsProductCardEdge = CmsProductCardEdge(1.0),
    val skuId: Int? = null,
    val skuTitle: String = "",
    val skuText: String = "",
    val brandName: String = "",
    val salePageCode: String = "",
    val statusDef: SalePageKindDef = SalePageKindDef.Normal,
    val soldOutActionType: SoldOutAction = SoldOutAction.OUT_OF_STOCK,
    val sellingQty: Int = 0,
    var productCartQtyWrapper: ProductCartQtyWrapper = ProductCartQtyWrapper(0),
    val salePageGroup: SalePageGroup? = null,
    val pricePromotion: List<PricePromotion> = listOf(),
    val isRestricted: Boolean = false,
) {
    /**
     * Always passes true for the shopping cart button, so cards built through from show it.
     */
    companion object {
        /** A card of a list's sale page; the list's [currencySymbol] is the shop's, which the price shows anyway. */
        fun from(data: SalePageShort, currencySymbol: String): ProductCardEntity = Factory.fromSalePageShort(data, true)
    }

    /**
     * Holds no state; its functions sit in a companion, so callers use
     * ProductCardEntity.Factory.fromCmsProduct and the others without creating an instance.
     */
    class Factory {
        companion object {

            /**
             * The caller supplies the image ratio and favourite-button visibility. The cart button
             * is always visible and isComingSoon is always true here.
             */
            fun fromCmsProduct(
                data: CmsProduct,
                imageRatio: CmsProductCardEdge,
                isFavButtonVisible: Boolean,
            ): ProductCardEntity {

                // salePageCode falls back to the id as text, so salePageId 4821 with a null code
                // gives "4821". isSoldOut is true only when sellingQty equals 0. sellingQty itself
                // is not copied, so the entity's sellingQty stays 0 whether or not the card is
                // sold out.
                return ProductCardEntity(
                    salePageId = data.salePageId,
                    salePageCode = data.salePageCode ?: "${data.salePageId}",
                    statusDef = SalePageKindDef.from(data.statusDef),
                    title = data.title ?: "",
                    singlePicUrl = data.imgUrl,
                    multiplePicUrls = data.pictureList ?: listOf(),
                    price = data.price ?: BigDecimal.ZERO,
                    isSoldOut = data.sellingQty == 0,
                    isComingSoon = true,
                    sellingStartDateTime = SellingStartDate(data.sellingStartDateTime.toLong()),
                    suggestPrice = data.suggestPrice ?: BigDecimal.ZERO,
                    priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                    pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                    pairsPoint = data.pairsPoints ?: 0,
                    displayTags = data.displayTags ?: listOf(),
                    soldOutActionType = SoldOutAction.from(data.soldOutActionType),
                    isFavButtonVisible = isFavButtonVisible,
                    isShoppingCartButtonVisible = true,
                    imgRatio = imageRatio,
                    pricePromotion = data.promotionPrices ?: listOf(),
                    isRestricted = data.isRestricted ?: false
                )
            }

            /**
             * pairsPoint and isRestricted are copied with no fallback. Both the single picture and
             * every list picture pass through ImageRatioParser.parseImageUrl. Each promotion is
             * converted with PricePromotion.from. salePageCode and sellingQty keep their defaults
             * of "" and 0.
             */
            fun fromSalePageShort(
                data: SalePageShort,
                isShoppingCartButtonVisible: Boolean
            ): ProductCardEntity {
                // isFavButtonVisible and isComingSoon are always true, and imgRatio keeps the
                // default 1.0. A missing selling start time becomes a new TorlanixDate rather than
                // the 0L default.
                return ProductCardEntity(
                    salePageId = data.SalePageId,
                    title = data.Title ?: "",
                    singlePicUrl = ImageRatioParser.parseImageUrl(data.PicUrl),
                    multiplePicUrls = data.PicList?.map { ImageRatioParser.parseImageUrl(it) } ?: listOf(),
                    price = data.Price ?: BigDecimal.ZERO,
                    suggestPrice = data.SuggestPrice ?: BigDecimal.ZERO,
                    priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                    pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                    pairsPoint = data.pairsPoints,
                    displayTags = data.displayTags ?: listOf(),
                    isSoldOut = data.IsSoldOut,
                    isComingSoon = true,
                    sellingStartDateTime = SellingStartDate(data.SellingStartDateTime ?: TorlanixDate()),
                    isFavButtonVisible = true,
                    isShoppingCartButtonVisible = isShoppingCartButtonVisible,
                    soldOutActionType = SoldOutAction.from(data.SoldOutActionType),
                    pricePromotion = data.promotionPriceList?.map { PricePromotion.from(it) }
                        ?: listOf(),
                    isRestricted = data.isRestricted
                )
            }

            /**
             * Unlike the other two factories, this one copies prices, tags and flags as given,
             * with no null fallbacks, and reads isComingSoon from the data. It is the only factory
             * that sets sellingQty (null becomes 0) and salePageGroup. imgRatio comes from parsing
             * the attribute's imageRatio rather than from a default.
             */
            fun fromProductCardData(
                data: ProductCardData,
                productCardAttribute: ProductCardAttribute
            ): ProductCardEntity {
                return ProductCardEntity(
                    salePageId = data.salePageId,
                    title = data.title ?: "",
                    // The flag decides which of the two picture urls is shown
                    singlePicUrl = (if (data.usePrimaryPic) data.primaryPicUrl else data.secondaryPicUrl)?.let {
                        // Only the chosen url is parsed. If that one is null the result is "",
                        // even when the other url is present. For example, usePrimaryPic false
                        // with a null secondaryPicUrl gives "" despite a non-null primaryPicUrl.
                        ImageRatioParser.parseImageUrl(it)
                    } ?: "",
                    multiplePicUrls = data.picList?.map { ImageRatioParser.parseImageUrl(it) } ?: listOf(),
                    price = data.price,
                    suggestPrice = data.suggestPrice,
                    priceDisplayType = data.priceDisplayType,
                    pairsPrice = data.pairsPrice,
                    pairsPoint = data.pairsPoint,
                    displayTags = data.displayTags,
                    isSoldOut = data.isSoldOut,
                    isComingSoon = data.isComingSoon,
                    sellingStartDateTime = data.sellingStartDateTime,
                    isFavButtonVisible = productCardAttribute.isFavButtonVisible,
                    isShoppingCartButtonVisible = productCardAttribute.isShoppingCartButtonVisible,
                    imgRatio = ImageRatioParser.parseImageRatio(productCardAttribute.imageRatio),
                    soldOutActionType = SoldOutAction.from(data.soldOutActionType),
                    sellingQty = data.sellingQty ?: 0,
                    salePageGroup = data.salePageGroup,
                    pricePromotion = data.pricePromotion,
                    isRestricted = data.isRestricted
                )
            }
        }
    }
}
