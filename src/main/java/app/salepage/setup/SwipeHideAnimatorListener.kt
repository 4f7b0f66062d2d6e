/*
 * When the hide animation ends, always hides the top drag text. It calls onHide only if the drag
 * distance, in either direction, exceeds the pixel value of 50 dp.
 */
package app.salepage.setup

import android.animation.Animator
import android.view.View
import kotlin.math.abs
import ui.DisplayUtils

class SwipeHideAnimatorListener(
    private val dragDistance: Float,
    private val views: TopDragViews,
    private val onHide: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        views.topDragWording.visibility = View.GONE
        // For example, if dpToPx gives 100 px here, a drag of -120 px triggers onHide but 80 px
        // does not.
        val threshold = DisplayUtils.dpToPx(50f, views.context.resources.displayMetrics)
        if (abs(dragDistance) > threshold) {
            onHide()
        }
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
