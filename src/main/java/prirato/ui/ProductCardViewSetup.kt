/*
 * Builds a new recommend card and wires its three listeners to the same tracking helper and
 * tracking info. The view and product navigation use context, while resourceContext only resolves
 * the tracking label string.
 */
package prirato.ui

import android.content.Context
import recommend.RecommendProductTrackingInfo
import tracking.ProductActionHandler

internal class ProductCardViewSetup(
    private val context: Context,
    private val trackingHelper: ProductActionHandler,
    private val resourceContext: Context,
    private val trackingInfo: RecommendProductTrackingInfo,
) : () -> ProductCardRecommendView  {
    override fun invoke(): ProductCardRecommendView = ProductCardRecommendView(context).apply {
        itemViewClickListener = ProductClickListener(
            context,
            trackingHelper,
            resourceContext,
            trackingInfo
        )

        onShoppingCartButtonClickListener =
            ShoppingCartClickHandler(trackingHelper, resourceContext, trackingInfo)

        onFavoriteButtonClickListener =
            FavoriteClickHandler(trackingHelper, resourceContext, trackingInfo)
    }
}
