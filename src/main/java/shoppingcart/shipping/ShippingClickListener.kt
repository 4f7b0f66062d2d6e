package shoppingcart.shipping

import android.view.View

/**
 * Forwards a click on the detail link of [OverseaShippingView] to its dialog handler.
 */
class ShippingClickListener(
    private val view: OverseaShippingView,
) : View.OnClickListener {
    /**
     * The clicked view v is ignored; every click goes to the dialog handler.
     */
    override fun onClick(v: View) {
        view.dialogHandler.onDetailClick()
    }
}
