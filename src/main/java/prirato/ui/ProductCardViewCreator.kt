/*
 * Supplies the AndroidView factory by asking the view cache for a card, with a
 * ProductCardViewSetup that builds one in the given context; the captured context serves strings,
 * and the cast throws for any other view type.
 */
package prirato.ui

import android.content.Context
import viewcache.ViewCache
import recommend.RecommendProductTrackingInfo
import tracking.ProductActionHandler

internal class ProductCardViewCreator(
    private val viewCache: ViewCache,
    private val trackingHelper: ProductActionHandler,
    private val context: Context,
    private val trackingInfo: RecommendProductTrackingInfo,
) : (Context) -> ProductCardRecommendView {
    override fun invoke(context: Context): ProductCardRecommendView {
        return viewCache.getOrCreate(
            listen = true,
            factory = ProductCardViewSetup(context, trackingHelper, this.context, trackingInfo)
        ) as ProductCardRecommendView
    }
}
