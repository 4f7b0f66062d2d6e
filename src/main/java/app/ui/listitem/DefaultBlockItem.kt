/*
 * A type 2 list entry whose model is a ProductCardData with wishedStub set and every other field
 * null.
 */
package app.ui.listitem

import productcard.ProductCardData

class DefaultBlockItem(val position: Int) : ListItem<ProductCardData> {
    override val type = 2
    val model = ProductCardData(
        itemImageUrlModel = null,
        wishedStub = true,
        productInfoModel = null,
        productCustomColorModel = null,
        wishListEntity = null,
    )
}
