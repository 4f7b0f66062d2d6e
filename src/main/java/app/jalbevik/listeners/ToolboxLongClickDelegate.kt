package app.jalbevik.listeners

import android.view.View
import com.torlanix.jalbevik.view.JalbeVik

/**
 * Reusable [View.OnLongClickListener] that delegates all long-press events on a
 * [JalbeVik] view to a [callback] function. Returns the value produced by [callback].
 */
class ToolboxLongClickDelegate(
    private val callback: (View) -> Boolean,
) : View.OnLongClickListener {

    /**
     * The callback decides: true consumes the long press, false leaves it for the view's normal
     * handling.
     */
    override fun onLongClick(v: View): Boolean = callback(v)
}
