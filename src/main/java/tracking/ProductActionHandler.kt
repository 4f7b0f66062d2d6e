package tracking

import app.helper.AnalyticsTracker
import product.ProductInfo
import recommend.RecommendProductTrackingInfo

/** Logs taps on recommended products: the label, where the list came from, and the product. */
class ProductActionHandler {
    fun trackClick(label: String, info: ProductInfo, trackingInfo: RecommendProductTrackingInfo) {
        AnalyticsTracker.instance.logClickEvent(
            label, trackingInfo.viewFrom, info.title, trackingInfo.contentSource, info.salePageId.toString(), null
        )
    }
}
