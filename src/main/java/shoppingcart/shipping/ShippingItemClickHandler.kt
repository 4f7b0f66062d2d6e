package shoppingcart.shipping

import shippingarea.ShippingArea

/**
 * Fires when a shipping area is selected from the option sheet. Closes the sheet and reports
 * the chosen area's id and sort order back to the caller via [onItemSelected].
 */
class ShippingItemClickHandler(
    private val footer: OverseaShippingFooter,
    private val onItemSelected: (Long?, Int?) -> Unit,
) : (ShippingArea) -> Unit {
    override fun invoke(shippingArea: ShippingArea) {
        // The sheet is closed before the selection is reported; id and sortOrder may be null.
        footer.sheetDialog.close()
        onItemSelected.invoke(shippingArea.id, shippingArea.sortOrder)
    }
}
