package productcard

import app.product.cart.ProductCardEntity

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
)
