package com.torlanix.data.model.recommendprodcut

/** The shop's recommendation placements: per page, the A and B placements' source (scenario) and quantity. */
class ProductRecommendationConfig(val data: Data? = null) {
    class Data(val page: Page? = null)

    class Page(
        val searchPage: PageConfig? = null,
        val searchResultPage: PageConfig? = null,
        val telreMex: PageConfig? = null,
        val productPage: PageConfig? = null,
    )

    class PageConfig(val placement: Placement? = null)

    class Placement(val recommendationA: Recommendation? = null, val recommendationB: Recommendation? = null)

    class Recommendation(val sourceInfo: SourceInfo? = null)

    class SourceInfo(val sourceId: String? = null, val quantity: Int? = null)
}

/** The QG back-end's answer: the recommended products, with the recommendation's and model's ids. */
class AppierRecommendResponse(val items: List<Item>? = null, val recId: String? = null, val modelId: String? = null) {
    class Item(val productId: String? = null)
}

/** The Insider back-end's detailed answer: the strategy and the recommended items. */
class InsiderRecommendResponse(val strategyType: Map<String, Any?>? = null, val data: List<Item>? = null) {
    class Item(val itemId: String? = null)
}

/** The Insider back-end's answer with details off: the strategy and the item ids. */
class InsiderRecommendDetailOffResponse(val strategyType: Map<String, Any?>? = null, val data: List<String?>? = null)
