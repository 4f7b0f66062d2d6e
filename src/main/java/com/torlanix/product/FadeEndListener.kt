/*
 * Pins the two views of a cross-fade to their final alphas when the animation ends.
 */
package com.torlanix.product

import android.animation.Animator
import android.view.View

class FadeEndListener(
    val firstView: View,
    val secondView: View,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator?) = Unit
    override fun onAnimationEnd(p0: Animator?) {
        // Runs after a cancel too, so the views never stay half-faded.
        firstView.alpha = 0f
        secondView.alpha = 1f
    }
    override fun onAnimationCancel(p0: Animator?) = Unit
    override fun onAnimationStart(p0: Animator?) = Unit
}
