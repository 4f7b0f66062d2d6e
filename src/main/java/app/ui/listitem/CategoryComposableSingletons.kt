/*
 * Holds one composable lambda, created once on this object, that draws RecommendProductLayout as
 * an empty grid.
 */
package app.ui.listitem

import androidx.compose.runtime.Composable
import prirato.ui.RecommendProductLayout
import viewtype.RecommendViewType

object CategoryComposableSingletons {
    val categoryGridLambda: @Composable () -> Unit = {
        RecommendProductLayout(
            isEmpty = true,
            viewType = RecommendViewType.Grid,
        )
    }
}
