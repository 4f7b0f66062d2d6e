/*
 * A composable function object that draws a recommendation carousel from the item's data. It
 * passes the horizontal-slide flag, title, products and tracking through, with fixed spacing
 * values in the custom UI setting.
 */
package search.viewholder

import androidx.compose.runtime.Composable
import items.RecommendProductItem
import layout.RecommendLayoutType
import prirato.ui.RecommendCustomUISetting
import prirato.ui.RecommendProductLayout

internal class RecommendProductLambda(
    private val state: RecommendProductItem,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RecommendProductLayout(
            shouldHorizontalSlideRecommendBannerEnable = state.horizontalSlideEnabled,
            title = state.recommendData.title,
            products = state.recommendData.products,
            customUISetting = RecommendCustomUISetting(16, null, 16, null, 21),
            tracker = state.recommendData.tracking,
            layout = RecommendLayoutType.Carousel,
        )
    }
}
