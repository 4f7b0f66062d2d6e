/*
 * Passes a click on to onThrottledClick only when over 1000 ms of uptime has passed since the
 * previous click on that same view.
 */
package app.util

import android.os.SystemClock
import android.view.View

abstract class ThrottledClickListener : View.OnClickListener {
    private val intervalMillis = 1000L
    private val lastClickTimes = HashMap<View, Long>()

    final override fun onClick(v: View) {
        val previousClickTimestamp = lastClickTimes[v]
        val currentTimestamp = SystemClock.uptimeMillis()
        // The time is stored before the check, so rapid clicks keep pushing the window forward:
        // clicks at 0, 600 and 1200 ms fire only once, at 0.
        lastClickTimes[v] = currentTimestamp

        if (previousClickTimestamp == null || (currentTimestamp - previousClickTimestamp) > intervalMillis) {
            onThrottledClick(v)
        }
    }

    abstract fun onThrottledClick(v: View)
}
