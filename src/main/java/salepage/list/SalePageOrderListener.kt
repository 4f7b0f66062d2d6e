/*
 * Reacts to a new sort choice by tracking it, emptying the visible list, then handing the order
 * type to the presenter so it can reload.
 */
package salepage.list

import app.helper.AnalyticsTracker
import com.torlanix.category.TelreMexFragment
import ordering.OrderType
import tracking.R_strings

class SalePageOrderListener(
    val fragment: TelreMexFragment
) : OrderChangeListener {
    override fun onOrderChanged(orderBy: OrderType) {
        // Only SalePageOrderType is accepted; other OrderType implementations throw here.
        val selectedType = orderBy as SalePageOrderType
        AnalyticsTracker
            .getInstance()
            .trackOrderSelected(selectedType.orderType, fragment.getString(R_strings.fa_sale_page_category))
        // clear() is called only when items exist.
        if (fragment.adapter.items.isNotEmpty()) {
            fragment.adapter.clear()
        }
        fragment.presenter.onOrderTypeSelected(selectedType)
    }
}
