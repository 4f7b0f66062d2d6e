package hm

import androidx.fragment.app.FragmentActivity

/**
 * Runs a screen's actions against the screen.
 */
class ActionDispatcher(private val activity: FragmentActivity) {
    fun dispatch(action: (FragmentActivity) -> Unit) = action(activity)
}
