package i5

import java.math.BigDecimal

/** What a product's title-and-price row shows: title, favourite id, prices and picture. */
data class ProductInfo(
    val title: String?,
    val favoriteId: Int,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val priceLabel: String?,
    val picUrl: String?,
)
