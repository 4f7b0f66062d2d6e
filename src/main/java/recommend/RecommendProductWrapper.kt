package recommend

import app.product.cart.ProductCardEntity

/**
 * Defaults give an empty title, no products and empty tracking.
 */
data class RecommendProductWrapper(
  val title: String = "",
  val products: List<ProductCardEntity> = emptyList(),
  val tracking: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
)
