/*
 * Handles a tap on a recommended card: it records a tracked click with the carousel label, then
 * opens the product page for info.salePageId without scrolling to comments. context starts the
 * navigation, while resourceContext only resolves the label.
 */
package prirato.ui

import android.content.Context
import navigation.ProductNavigator
import resources.R_strings
import recommend.RecommendProductTrackingInfo
import app.productcard3.ItemActionListener
import product.ProductInfo
import tracking.ProductActionHandler

internal class ProductClickListener(
    private val context: Context,
    private val trackingHelper: ProductActionHandler,
    private val resourceContext: Context,
    private val trackingInfo: RecommendProductTrackingInfo,
) : ItemActionListener {
    override fun onItemAction(position: Int, info: ProductInfo) {
        trackingHelper.trackClick(
            resourceContext.getString(R_strings.fa_recommendation_product_carousel),
            info,
            trackingInfo
        )
        ProductNavigator.of(
            salePageId = info.salePageId,
            scrollToComment = false
        ).navigate(context, null)
    }
}
