package com.torlanix.product

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import recommend.RecommendProductWrapper

/**
 * The product page's recommendations. The first commit shows no recommendation source for the
 * product page (the recommendation SDKs stay out with their area), so it is off.
 */
class RecommendProductRepository {
    val isEnabled: Boolean = false

    suspend fun queryRecommendProducts(wrapper: SalePageWrapper): RecommendProductWrapper = RecommendProductWrapper()
}
