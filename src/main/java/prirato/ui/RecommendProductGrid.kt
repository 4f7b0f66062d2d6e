/*
 * Lays out recommended products as a wrapping two-column grid, each cell a ProductCardGridView
 * hosted through AndroidView. Each card's click, cart and favorite listeners receive one shared
 * ProductActionHandler plus the caller's tracking info. Whenever the update block runs, the card
 * is released and then rebound to its product's salePageId through a ViewModelStoreOwner and the
 * current lifecycle owner.
 */
package prirato.ui

import binding.ClearableView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.listeners.ColorResources
import app.product.cart.ProductCardEntity
import com.torlanix.productcard.view.ProductCardGridView
import recommend.RecommendProductTrackingInfo
import tracking.ProductActionHandler

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecommendProductGrid(
    products: List<ProductCardEntity>,
    uiSetting: RecommendCustomUISetting,
    trackingInfo: RecommendProductTrackingInfo,
    viewModelStoreOwner: ViewModelStoreOwner? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // An explicitly passed owner takes precedence over the composition local; if both are null,
    // cards are never bound (see the let below).
    val storeOwner = viewModelStoreOwner ?: LocalViewModelStoreOwner.current
    // Two columns, with a margin on both sides and between them
    val screenWidth = (LocalConfiguration.current.screenWidthDp.toFloat() - (uiSetting.itemBorderMargin * 3)) / 2
    // Example: a 360 dp screen with itemBorderMargin 8 gives (360 - 24) / 2 = 168 dp per item, and
    // the start and end padding of 8 dp each sit inside that width.
    val itemWidth = screenWidth.dp
    val context = LocalContext.current
    // A new handler is built on each recomposition, but a card keeps the handler captured when its
    // factory ran.
    val productActionHandler = ProductActionHandler()

    // With an unlimited item count per row, wrapping depends only on item width, so two items fit
    // per row.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(ColorResources.white)),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Center,
        maxItemsInEachRow = Int.MAX_VALUE,
    ) {
        // The factory creates and wires a card once, while update rebinds it to the current
        // product.
        products.forEach { product ->
            androidx.compose.ui.viewinterop.AndroidView(
                factory = { ctx ->
                    ProductCardGridView(ctx, null, 14).apply {
                        setShouldShowSalePageGroup(false)
                        setItemViewClickListener(
                            ProductClickListener(
                                ctx,
                                productActionHandler,
                                context,
                                trackingInfo,
                            ),
                        )
                        setOnShoppingCartButtonClickListener(
                            ShoppingCartClickHandler(
                                productActionHandler,
                                context,
                                trackingInfo,
                            ),
                        )
                        setOnFavoriteButtonClickListener(
                            FavoriteClickHandler(
                                productActionHandler,
                                context,
                                trackingInfo,
                            ),
                        )
                    }
                },
                modifier = Modifier
                    .width(itemWidth)
                    .padding(
                        start = uiSetting.itemBorderMargin.dp,
                        end = uiSetting.itemBorderMargin.dp,
                    ),
                update = { view ->
                    if (view is ClearableView) {
                        // Releasing first drops any earlier binding, so a reused card does not
                        // stay attached to a previous salePageId.
                        view.release()
                        // With no store owner, the card is left released and unbound.
                        storeOwner?.let {
                            view.bind(it, lifecycleOwner, product.salePageId)
                        }
                    }
                }
            )
        }
    }
}
