package gl

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.util.CrashLogger

/**
 * Once the preceding animation ends, starts an endless fill and colour loop; the panel is shown
 * when that animation starts.
 */
class ProgressAnimationListener(val owner: OrderProgressDelegate) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val binding = owner.binding
        // Repeating fill animation of the progress bar
        val progressAnimator =
            ObjectAnimator.ofInt(binding.processAnimate, "progress", 0, binding.processAnimate.max).apply {
                repeatCount = ObjectAnimator.INFINITE
            }

        // Repeating colour animation of the progress drawable
        val progressColorAnimator =
            ValueAnimator.ofArgb(
                Color.parseColor("#81E6FF"),
                Color.parseColor("#01B6E3")
            ).apply {
                // Assumes the progress drawable is a LayerDrawable whose layer 1 is a
                // ClipDrawable; on failure the colour animator gets no listener and no repeat.
                try {
                    val progressDrawable =
                        (binding.processAnimate.progressDrawable as LayerDrawable).getDrawable(1) as ClipDrawable
                    addUpdateListener(BindingFavoriteLocationRouteConfig(progressDrawable, this))
                    repeatCount = ObjectAnimator.INFINITE
                } catch (e: Exception) {
                    CrashLogger.instance.recordException(e)
                }
            }
        // All animations running together
        // A new listener comes with each show, so the bar's earlier loop is kept in its tag
        (binding.processAnimate.tag as? AnimatorSet)?.cancel()
        binding.processAnimate.tag = AnimatorSet().apply {
            // Duration and interpolator set on the set apply to both children, so each cycle lasts
            // 2000 ms.
            interpolator = DecelerateInterpolator()
            duration = 2000L
            playTogether(progressAnimator, progressColorAnimator)
        }.also { it.start() }
        binding.processAnimate.removeOnAttachStateChangeListener(LoopCanceller)
        binding.processAnimate.addOnAttachStateChangeListener(LoopCanceller)
        // The flag is cleared while both loops keep running; they are cancelled when the bar detaches.
        owner.isAnimating = false
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        owner.binding.progressPanel.visibility = View.VISIBLE
    }

    private object LoopCanceller : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            (v.tag as? AnimatorSet)?.cancel()
            v.tag = null
        }
    }
}
