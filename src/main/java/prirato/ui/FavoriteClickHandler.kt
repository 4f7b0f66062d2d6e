/*
 * Records a favorite-button tap on a recommended card as a tracked click, labelled with the
 * carousel string resource and the carousel's tracking info; it changes no favorite state itself.
 */
package prirato.ui

import android.content.Context
import resources.R_strings
import recommend.RecommendProductTrackingInfo
import product.ProductInfo
import tracking.ProductActionHandler

internal class FavoriteClickHandler(
    private val trackingHelper: ProductActionHandler,
    private val context: Context,
    private val trackingInfo: RecommendProductTrackingInfo,
) : (ProductInfo) -> Unit {
    override fun invoke(p1: ProductInfo) {
        trackingHelper.trackClick(
            context.getString(R_strings.fa_recommendation_product_carousel),
            p1,
            trackingInfo
        )
    }
}
