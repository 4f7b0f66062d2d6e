/*
 * Scales the overlay's target image with a pinch gesture. It keeps the accumulated scale between 1
 * and 8 and ignores very small span changes.
 */
package app.photoedit.listener

import android.view.ScaleGestureDetector
import com.torlanix.brivanor.v3.photoedit.PhotoEditorOverlay
import kotlin.math.abs

class OverlayScaleListener(private val overlay: PhotoEditorOverlay)
    : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    // 記錄 scale rate
    private var scale = 1f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        detector.let {
            val currentScaleSpan = abs(it.currentSpan - it.previousSpan)
            val rate = it.scaleFactor * scale
            // Example: at scale 2 with factor 1.5, rate is 3 and scale becomes 3. A span change of
            // 4 or less, or a rate outside 1 to 8, leaves the image unchanged.
            if (currentScaleSpan > 4 && rate in 1f..8f) {
                scale *= it.scaleFactor
                overlay.targetImage.scaleX = scale
                overlay.targetImage.scaleY = scale
                return true
            }
        }
        return super.onScale(detector)
    }

}
