/*
 * Makes the view visible the moment its animator starts; ending, cancelling or repeating leave it
 * as it is.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Shows [view] as its animation starts. */
class HideAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
