package tracking

import app.helper.AnalyticsTracker

/** Counts a finished add-to-cart for analytics; [source] names where it came from, if known. */
object AddToCartTracker {
    fun track(source: String?) {
        AnalyticsTracker.instance.trackCartEvent()
    }
}
