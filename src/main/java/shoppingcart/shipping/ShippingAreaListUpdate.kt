package shoppingcart.shipping

import android.view.View
import cartres.R
import shippingarea.ShippingArea

/**
 * Sets the full shipping area list to the adapter, hides the detail link, and updates the title
 * to indicate the area list is showing.
 */
class ShippingAreaListUpdate(
    private val view: OverseaShippingView,
    private val shippingAreas: List<ShippingArea>,
) : () -> Unit {
    override fun invoke() {
        view.adapter.setItems(shippingAreas)
        // ShippingFooterUpdate shows the link again when its showDetailLink flag is true.
        view.detailLink.visibility = View.GONE
        val title = view.resources.getString(R.string.shoppingcart_shipping_area_list_title)
        view.titleText.text = title
    }
}
