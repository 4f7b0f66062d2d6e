/*
 * Holds the order-progress panel's views, each found once by id in the inflated layout, so the
 * delegate and its updaters reach them as fields. A binding can be made only through inflate. That
 * inflates the layout without attaching it, then adds the root to the parent itself, after the
 * parent's existing children.
 */
package gl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torlanix.R

/** The views of the order-progress panel (layout order_progress_panel). */
class OrderProgressPanelBinding private constructor(val root: View) {
    /**
     * Every lookup runs when the binding is built, and these fields are non-null Kotlin types. An
     * id that the layout lacks therefore throws at construction, not later when the field is used.
     */
    val progressPanel: View = root.findViewById(R.id.order_progress_panel)
    val titleText: TextView = root.findViewById(R.id.order_progress_title)
    val processAnimate: ProgressBar = root.findViewById(R.id.order_progress_animate)
    val contentView: View = root.findViewById(R.id.order_progress_content)
    val titleLabel: TextView = root.findViewById(R.id.order_progress_title_label)
    val subtitleText: TextView = root.findViewById(R.id.order_progress_subtitle)
    val descriptionText: TextView = root.findViewById(R.id.order_progress_description)
    val timeText: TextView = root.findViewById(R.id.order_progress_time)
    val statusText: TextView = root.findViewById(R.id.order_progress_status)
    val itemsContainer: LinearLayout = root.findViewById(R.id.order_progress_items)
    val messageText: TextView = root.findViewById(R.id.order_progress_message)
    val linkText: TextView = root.findViewById(R.id.order_progress_link)
    val orderListButton: Button = root.findViewById(R.id.order_progress_order_list)
    val defaultView: View = root.findViewById(R.id.order_progress_default)
    val actionText: TextView = root.findViewById(R.id.order_progress_action)
    val actionButton: Button = root.findViewById(R.id.order_progress_action_button)

    companion object {
        /** Inflates the panel and adds it to [parent]. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): OrderProgressPanelBinding {
            // Passing the parent with attachToRoot false lets the root get layout params suited to
            // the parent while returning the layout's own root rather than the parent. addView
            // then attaches it.
            val root = inflater.inflate(R.layout.order_progress_panel, parent, false)
            parent.addView(root)
            return OrderProgressPanelBinding(root)
        }
    }
}
