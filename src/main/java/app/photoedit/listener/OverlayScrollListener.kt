/*
 * Pans the overlay's target image during a scroll. Each axis moves only after the finger passes
 * the touch slop on that axis, and only while the scaled image still covers the bounds checked
 * below.
 */
package app.photoedit.listener

import android.view.GestureDetector
import android.view.MotionEvent
import com.torlanix.brivanor.v3.photoedit.PhotoEditorOverlay

class OverlayScrollListener(private val overlay: PhotoEditorOverlay)
    : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (e1 != null) {
            // Offsets are measured from the overlay's stored touch start at its pointer index, not
            // from e1.
            val offsetX = e2.getX(overlay.pointerIndex) - overlay.touchStart.x
            val offsetY = e2.getY(overlay.pointerIndex) - overlay.touchStart.y
            val width = overlay.targetImage.width.toFloat()
            val height = overlay.targetImage.height.toFloat()
            val w = (width * overlay.targetImage.scaleX)
            val h = (height * overlay.targetImage.scaleY)
            overlay.imagePosition().apply {
                val left = x
                val right = x + w - distanceX
                val top = y - distanceY
                val bottom = y + h - distanceY
                if (Math.abs(offsetX) > overlay.touchSlop) {
                    // Horizontal moves need the left edge to stay at or left of 0 after the shift,
                    // and the right edge at or past the unscaled width. Vertical moves need the
                    // top at or above frameTop and the bottom at or below frameBottom.
                    if (left + (-distanceX) <= 0f && right >= width) {
                        overlay.targetImage.translationX -= distanceX
                    }
                }
                if (Math.abs(offsetY) > overlay.touchSlop) {
                    if (top <= overlay.frameTop() && bottom >= overlay.frameBottom()) {
                        overlay.targetImage.translationY -= distanceY
                    }
                }
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }
}
