/*
 * Wraps a plain lambda in the app's ThrottledClickListener base class.
 */
package util

import android.view.View
import app.util.ThrottledClickListener

/** Click listeners that ignore repeated taps. */
object ClickUtil {
    /**
     * Replaces any listener the view had; action gets no view.
     */
    fun setClickListener(view: View, action: () -> Unit) {
        view.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) = action()
        })
    }
}
