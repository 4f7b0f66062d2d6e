package app.product.card

/** The shop's product card settings. */
class ProductCardAttribute(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val imageRatio: String?,
)
