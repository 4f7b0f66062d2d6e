/*
 * Ends a hide animation by removing the progress panel, clearing the owner's isAnimating flag and
 * then running endAction, in that order.
 */
package gl

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimationHideListener(
    val owner: OrderProgressDelegate,
    val endAction: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        owner.binding.progressPanel.visibility = View.GONE
        owner.isAnimating = false
        endAction()
    }
}
