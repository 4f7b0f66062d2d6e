package statusbar

import androidx.lifecycle.MutableLiveData

/** The status bar a page asks for: its colour and whether its icons are dark (for a light bar). */
data class StatusBarStyle(val color: Int, val lightBar: Boolean)

object StatusBarHelper {
    /** Asks the page's host for a status bar of [color] through [target]. */
    fun setStatusBar(color: Int, lightBar: Boolean, target: MutableLiveData<StatusBarStyle>) {
        target.value = StatusBarStyle(color, lightBar)
    }
}
