package app.salepage.setup

import android.animation.Animator
import android.view.View
import androidx.activity.a_2
import kotlin.math.abs

class SwipeHideAnimatorListener(
    private val dragDistance: Float,
    private val views: TopDragViews,
    private val onHide: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // The hint is hidden whenever the animation ends, whatever the drag distance.
        views.topDragWording.visibility = View.GONE
        // Uses 50f, above the show listener's 40f; abs makes it direction-independent.
        val threshold = a_2.a(views.context, 50f)
        if (abs(dragDistance) > threshold) {
            onHide()
        }
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
