/*
 * When the show animation ends, calls onThreshold only if the absolute drag distance exceeds the
 * pixel value of 40 dp. This is a lower bar than the 50 dp the hide listener uses, and the drag
 * text is left untouched.
 */
package app.salepage.setup

import android.animation.Animator
import kotlin.math.abs
import ui.DisplayUtils

class SwipeShowAnimatorListener(
    private val dragDistance: Float,
    private val views: TopDragViews,
    private val onThreshold: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        val threshold = DisplayUtils.dpToPx(40f, views.context.resources.displayMetrics)
        if (abs(dragDistance) > threshold) {
            onThreshold()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
