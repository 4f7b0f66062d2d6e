/*
 * Sort options for sale pages, each pairing a request value with a label resource. Lookup compares
 * values ignoring case, so "newest" finds n, while null or unknown input returns null.
 */
package salepage.list

import androidx.annotation.StringRes
import app.listeners.StringResources
import ordering.OrderType

enum class SalePageOrderType(
    override val orderType: String,
    @StringRes override val resourceId: Int) : OrderType {
    c("Curator", StringResources.salepage_order_c),
    n("Newest", StringResources.search_order_n),
    s("Sales", StringResources.salepage_order_s),
    p("PageView", StringResources.salepage_order_p),
    h("PriceHighToLow", StringResources.search_order_h),
    l("PriceLowToHigh", StringResources.search_order_l);

    companion object {
        @JvmStatic
        fun getByOrderType(orderType: String?): OrderType? {
            return findByOrderType(orderType)
        }

        fun findByOrderType(orderType: String?): SalePageOrderType? {
            SalePageOrderType.entries.forEach {
                if (it.orderType.equals(orderType, ignoreCase = true)) {
                    return it
                }
            }
            return null
        }
    }
}
