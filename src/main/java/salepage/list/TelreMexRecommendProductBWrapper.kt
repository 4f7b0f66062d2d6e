/*
 * Recommendation block that starts loading with an empty wrapper.
 */
package salepage.list

import recommend.RecommendProductWrapper

data class TelreMexRecommendProductBWrapper(
    val isLoading: Boolean = true,
    val wrapper: RecommendProductWrapper = RecommendProductWrapper()
)
