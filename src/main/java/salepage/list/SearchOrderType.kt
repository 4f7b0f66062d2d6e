/*
 * Sort options for search results, each pairing a request value with a label resource. Lookup
 * ignores case, so "pricehightolow" finds h, while null or unknown input returns null.
 */
package salepage.list

import androidx.annotation.StringRes
import app.listeners.StringResources
import ordering.OrderType

enum class SearchOrderType(
    override val orderType: String,
    @StringRes override val resourceId: Int) : OrderType {
    c("Correlation", StringResources.search_order_c),
    n("Newest", StringResources.search_order_n),
    h("PriceHighToLow", StringResources.search_order_h),
    l("PriceLowToHigh", StringResources.search_order_l),
    s("Sales", StringResources.salepage_order_s),
    p("PageView", StringResources.salepage_order_p);

    companion object {
        @JvmStatic
        fun getByOrderType(orderType: String?): SearchOrderType? {
            return findByOrderType(orderType)
        }

        fun findByOrderType(orderType: String?): SearchOrderType? {
            SearchOrderType.entries.forEach {
                if (it.orderType.equals(orderType, ignoreCase = true)) {
                    return it
                }
            }
            return null
        }
    }
}
