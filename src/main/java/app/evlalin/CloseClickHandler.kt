package app.evlalin

import android.view.View
import gl.OrderProgressDelegate
import gl.PanelState
import k9.R_strings

/**
 * The order-progress panel's close button (kind 5, the only kind the first commit names): the panel
 * folds back to its collapsed bar and the tap is tracked.
 */
class CloseClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val delegate = target as OrderProgressDelegate
        delegate.updatePanel(PanelState.Collapse)
        delegate.trackClickEvent(delegate.context.getString(R_strings.fa_retail_store_delivery_trades_order_click_to_collapse))
    }
}
