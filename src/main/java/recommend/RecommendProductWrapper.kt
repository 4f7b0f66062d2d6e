package recommend

import app.product.cart.ProductCardEntity

/**
 * Defaults give an empty title, no products and empty tracking.
 */
data class RecommendProductWrapper(
  val title: String = "",
  val products: List<ProductCardEntity> = emptyList(),
  val tracking: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
  /** The back-end's answer (ids) when the products are still to be fetched. */
  val requestedRecommendation: ThirdPartyResponseWrapper? = null,
)
