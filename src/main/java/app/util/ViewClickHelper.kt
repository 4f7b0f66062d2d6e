package app.util

import android.view.View

object ViewClickHelper {
    /** Runs [action] on a tap, ignoring taps within a second of the last one. */
    @JvmStatic
    fun setOnSingleClickListener(view: View, action: () -> Unit) {
        view.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) = action()
        })
    }
}
