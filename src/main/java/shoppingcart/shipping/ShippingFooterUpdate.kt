package shoppingcart.shipping

import shippingarea.ShippingArea
import android.view.View

/**
 * Replaces the item list with [shippingAreas], sets the title to the name of the area taken
 * from that list, and wires up (or hides) the detail link depending on [showDetailLink].
 */
class ShippingFooterUpdate(
    private val view: OverseaShippingView,
    private val shippingAreas: List<ShippingArea>,
    private val showDetailLink: Boolean,
) : () -> Unit {
    override fun invoke() {
        view.adapter.setItems(shippingAreas)
        // The title is empty when the lookup gives no area or no name.
        val areaName = shippingAreas.firstOrNull()?.name ?: ""
        view.titleText.text = areaName

        val detailLinkView: View = view.detailLink
        if (showDetailLink) {
            detailLinkView.visibility = View.VISIBLE
            // A new listener is attached on every update, replacing the previous one rather than
            // adding to it.
            detailLinkView.setOnClickListener(ShippingClickListener(view))
        } else {
            detailLinkView.visibility = View.GONE
        }
    }
}
