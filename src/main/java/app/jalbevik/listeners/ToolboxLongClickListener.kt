package app.jalbevik.listeners

import android.view.View

/**
 * [View.OnLongClickListener] that delegates long-click events on a
 * [com.torlanix.jalbevik.view.JalbeVik] view to a callback.
 */
class ToolboxLongClickListener(
    private val callback: (View) -> Boolean,
) : View.OnLongClickListener {

    /**
     * The callback's result is returned as is; true consumes the long press.
     */
    override fun onLongClick(v: View): Boolean = callback(v)
}
