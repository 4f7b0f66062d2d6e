package app.product.card

/** How a list shows its cards: the buttons and the image's "width:height" ratio. */
class ProductCardAttribute(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val imageRatio: String?,
)
