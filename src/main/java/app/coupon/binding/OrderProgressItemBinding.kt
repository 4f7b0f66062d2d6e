/*
 * Inflates one row of the order-progress panel and looks up its time, status and message texts and
 * its arrow once, so callers fill fields without repeated lookups.
 */
package app.coupon.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.R

/** The views of one row of the order-progress panel (layout order_progress_item). */
class OrderProgressItemBinding private constructor(val root: View) {
    val time: TextView = root.findViewById(R.id.order_progress_item_time)
    val status: TextView = root.findViewById(R.id.order_progress_item_status)
    val message: TextView = root.findViewById(R.id.order_progress_item_message)
    /**
     * Kept as a plain View, so only its visibility or layout can be set through this field.
     */
    val arrow: View = root.findViewById(R.id.order_progress_item_arrow)

    companion object {
        // When attachToParent is true, LayoutInflater returns parent, so root becomes the parent
        // and the four lookups search it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OrderProgressItemBinding =
            OrderProgressItemBinding(inflater.inflate(R.layout.order_progress_item, parent, attachToParent))
    }
}
