/*
 * A Runnable whose mode, fixed at construction, picks what runs on its two stored objects. Mode 0
 * sizes a card's quantity control, and any other mode hands both objects to
 * MemoryGaugeCollector.a.
 */
package unnamed

import com.google.firebase.perf.session.gauges.MemoryGaugeCollector
import com.google.firebase.perf.util.Timer
import com.torlanix.category.ui.ProductCartQtyControlView
import ui.DisplayUtils

// Shared runnable; [moduleType] selects which action is run with [obj] and [arg].
class DeferredAction(private val moduleType: Int, private val obj: Any, private val arg: Any) :
    Runnable {

    override fun run() {
        when (moduleType) {
            0 -> {
                val controlView = obj as ProductCartQtyControlView
                val instance = arg as ProductCardView
                // The width is the card's own width less 16 dp. For example, if 16 dp converts to
                // 32 px, a 360 px card gives the control 328 px.
                controlView.setControlViewWidth(
                    instance.width - DisplayUtils.dpToPx(16.0f, instance.resources.displayMetrics)
                )
            }

            else -> {
                MemoryGaugeCollector.a(obj as MemoryGaugeCollector, arg as Timer)
            }
        }
    }
}
