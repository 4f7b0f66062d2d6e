package app.productcard

/** The product card's data (one class, `app.product.card.ProductCardData`). */
typealias ProductCardData = app.product.card.ProductCardData
