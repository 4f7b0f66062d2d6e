package gl

import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable

/** Tints [drawable] with the colour that [animator] is at on each frame. */
class BindingFavoriteLocationRouteConfig(
    private val drawable: ClipDrawable,
    private val animator: ValueAnimator,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        drawable.setTint(animator.animatedValue as Int)
    }
}
