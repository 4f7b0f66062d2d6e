package app.jalbevik.listeners

import android.view.View

/**
 * Listener that delegates long-click events on a
 * [com.torlanix.jalbevik.view.JalbeVik] view to a callback.
 */
class ToolboxLongClickHandler(
    private val callback: (View) -> Boolean,
) : View.OnLongClickListener {

    /**
     * Returning true consumes the long press; false lets normal handling continue.
     */
    override fun onLongClick(v: View): Boolean = callback(v)
}
