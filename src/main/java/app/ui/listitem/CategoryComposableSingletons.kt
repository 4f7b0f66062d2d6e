package app.ui.listitem

import androidx.compose.runtime.Composable
import cardstyle.CardLayoutType
import prirato.ui.RecommendProductLayout

object CategoryComposableSingletons {
    /**
     * Grid layout in loading state, held in an object so every caller shares one lambda instance.
     */
    val categoryGridLambda: @Composable () -> Unit = {
        RecommendProductLayout(
            isLoading = true,
            layoutType = CardLayoutType.Grid,
        )
    }
}
