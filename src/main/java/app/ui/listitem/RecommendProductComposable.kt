package app.ui.listitem

import android.graphics.Color
import androidx.compose.runtime.Composable
import liststyle.ProductListStyle
import salepage.list.TelreMexRecommendProductAWrapper
import prirato.ui.RecommendCustomUISetting
import prirato.ui.RecommendProductLayout

class RecommendProductComposable(
    val uiState: TelreMexRecommendProductAWrapper
) {
    /**
     * The operator lets an instance be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        RecommendProductLayout(
            isLoading = uiState.isLoading,
            title = uiState.wrapper.title,
            products = uiState.wrapper.products,
            uiSetting = RecommendCustomUISetting(
                titleMarginTop = 8,
                titleMarginStart = null,
                titleFontWeight = 8,
                backgroundColor = Color.parseColor("#F8F8F8"),
                itemBorderMargin = 5
            ),
            tracking = uiState.wrapper.tracking,
            productListStyle = ProductListStyle.Carousel
        )
    }
}
