package gl

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import app.helper.AnalyticsTracker
import app.ui.click.ClickActionListener
import app.ui.click.ClickDispatcher
import com.torlanix.R

/**
 * The main screen's order-progress panel (plain for now: its rows come with the panel's area):
 * expand it, or open the order list; each tap is tracked.
 */
class OrderProgressDelegate(val context: Context) {
    var state: PanelState = PanelState.Collapse
        private set

    val root = LinearLayout(context)
    val expandButton = Button(context).apply {
        setText(R.string.order_progress_expand)
        setOnClickListener(ClickDispatcher(this@OrderProgressDelegate, 3))
    }
    val orderListButton = Button(context).apply {
        setText(R.string.order_progress_order_list)
        setOnClickListener(ClickActionListener(this@OrderProgressDelegate, 3))
    }

    init {
        root.addView(expandButton)
        root.addView(orderListButton)
    }

    fun setState(state: PanelState) {
        this.state = state
    }

    /** Tracks a tap on the panel under [label]. */
    fun showMessage(label: String) {
        AnalyticsTracker.getDefaultInstance().trackEvent(context.getString(R.string.fa_retail_store_delivery), null, null, label, null, null)
    }
}
