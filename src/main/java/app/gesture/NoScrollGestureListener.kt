/*
 * Treats every scroll as handled but does nothing with it; all other gestures keep the
 * SimpleOnGestureListener defaults.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent

class NoScrollGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return true
    }
}
