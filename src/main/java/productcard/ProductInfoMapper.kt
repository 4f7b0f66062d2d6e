/*
 * Turns a stored product card entity into the ProductInfo that a card view draws. The picture
 * list, placeholder, favourite mark and add-to-cart button come from the entity's flags and the
 * caller's two flags. The favourite check and the coming-soon setting are asked of objects built
 * from the context on each call, so the result also depends on state held outside the entity.
 */
package productcard

import android.content.Context
import app.product.cart.ProductCardEntity
import app.productcard4.ProductCardConfig
import app.trace.TraceItemRemovalNotifier
import product.ProductImageData
import product.ProductInfo

/** Builds a card's [ProductInfo] from a stored product. */
class ProductInfoMapper(private val context: Context) {
    /**
     * The favourite lookup receives labels together with the sale page id; isRestrictedMode says
     * whether restricted pictures may be shown.
     */
    fun toProductInfo(
        productCardEntity: ProductCardEntity,
        labels: List<String>,
        isComplete: Boolean,
        isRestrictedMode: Boolean,
    ): ProductInfo = with(productCardEntity) {
        // Restricted products show no picture until the member confirmed the age check.
        val hidePicture = isRestricted && !isRestrictedMode
        // With hidePicture, the pictures are an empty list plus a placeholder. Otherwise the card
        // uses the multiple URLs; if that list is empty, it uses the single URL when that is
        // non-empty, and no picture otherwise. Add to cart shows only when its button is visible,
        // the product is not sold out, and the product is not coming soon while coming soon is
        // enabled.
        ProductInfo(
            salePageId = salePageId,
            title = title,
            price = price,
            priceRule = pricePromotion.firstOrNull()?.let { ProductInfo.PriceRule(it.price) },
            imageData = ProductImageData(
                imagePages = if (hidePicture) emptyList() else multiplePicUrls.ifEmpty { listOfNotNull(singlePicUrl.ifEmpty { null }) },
                showPlaceholder = hidePicture,
                aspectScale = imgRatio.heightWidthRatio.toFloat(),
                imageRatio = imgRatio.heightWidthRatio,
            ),
            favoriteState = ProductInfo.FavoriteState(
                visible = isFavButtonVisible,
                checked = TraceItemRemovalNotifier(context).holds(salePageId, labels),
            ),
            showAddToCart = isShoppingCartButtonVisible && !isSoldOut &&
                !(isComingSoon && ProductCardConfig(context).isEnableComingSoon),
            isRestricted = isRestricted,
            salePageGroup = salePageGroup,
        )
    }
}
