/*
 * Renders a recommendation section in Compose by handing the wrapper's title, products and
 * tracking data to a shared layout.
 */
package app.ui.listitem

import android.graphics.Color
import androidx.compose.runtime.Composable
import salepage.list.TelreMexRecommendProductAWrapper
import prirato.ui.RecommendCustomUISetting
import prirato.ui.RecommendProductLayout
import viewtype.RecommendViewType

class RecommendProductComposable(
    val uiState: TelreMexRecommendProductAWrapper
) {
    @Composable
    operator fun invoke() {
        // isLoading is passed as isEmpty; the margins, background and carousel view type are fixed
        // here rather than taken from the data.
        RecommendProductLayout(
            isEmpty = uiState.isLoading,
            title = uiState.wrapper.title,
            products = uiState.wrapper.products,
            customUISetting = RecommendCustomUISetting(
                titleMarginTop = 8,
                backgroundColor = Color.parseColor("#F8F8F8"),
                itemBorderMargin = 5
            ),
            trackingInfo = uiState.wrapper.tracking,
            viewType = RecommendViewType.Carousel
        )
    }
}
