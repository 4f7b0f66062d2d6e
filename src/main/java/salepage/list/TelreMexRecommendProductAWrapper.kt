package salepage.list

import recommend.RecommendProductWrapper

/**
 * Holds a recommendation block with a loading flag and its placement rule.
 */
data class TelreMexRecommendProductAWrapper(
    var isLoading: Boolean,
    var wrapper: RecommendProductWrapper,
    val embeddedRule: EmbeddedRule,
) {
    data class EmbeddedRule(
        val firstRow: Int,
        val interval: Int
    )
}
