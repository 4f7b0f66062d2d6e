/*
 * Shows products as a horizontal LazyRow of recommend cards hosted in AndroidView and keyed by
 * salePageId. Each card comes from the shared view cache and is rebound to its product on update.
 */
package prirato.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.product.cart.ProductCardEntity
import viewcache.ViewCache
import recommend.RecommendProductTrackingInfo
import tracking.ProductActionHandler

@Composable
fun RecommendProductCarousel(
    products: List<ProductCardEntity>,
    uiSetting: RecommendCustomUISetting,
    trackingInfo: RecommendProductTrackingInfo,
    viewCollection: ViewCache,
    viewModelStoreOwner: ViewModelStoreOwner?
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The passed owner wins; if neither exists, owner stays null and cards are only released, not
    // bound.
    val owner = viewModelStoreOwner ?: LocalViewModelStoreOwner.current
    val context = LocalContext.current
    // A new tracking helper is made on each recomposition and shared by the factories created in
    // it.
    val analyticsHelper = ProductActionHandler()

    // Puts a 10 dp gap between cards, apart from the outer border margin.
    LazyRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        items(
            products.size,
            key = ItemKeyAtIndex(ProductKeySelector, products),
            contentType = ItemTypeAtIndex(products),
            itemContent = {
                // The border margin goes before the first item, or else after the last one.
                val paddingStart = if (it == 0) {
                    uiSetting.itemBorderMargin.dp
                } else {
                    0.dp
                }
                val paddingEnd = if (it != 0 && it == products.size - 1) {
                    // Example: with three products, index 0 gets the start margin and index 2 the
                    // end margin; with one product, only the start margin applies.
                    uiSetting.itemBorderMargin.dp
                } else {
                    0.dp
                }
                AndroidView(
                    factory = ProductCardViewCreator(viewCollection, analyticsHelper, context, trackingInfo),
                    update = ProductCardViewUpdater(owner, lifecycleOwner, products[it]),
                    modifier = Modifier.padding(start = paddingStart, end = paddingEnd)
                )
            }
        )
    }
}
