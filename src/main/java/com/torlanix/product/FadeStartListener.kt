/*
 * Readies both views of a cross-fade at animation start, matching the animators' start values.
 */
package com.torlanix.product

import android.animation.Animator
import android.view.View

class FadeStartListener(
    val firstView: View,
    val secondView: View,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator?) = Unit
    override fun onAnimationEnd(p0: Animator?) = Unit
    override fun onAnimationCancel(p0: Animator?) = Unit

    override fun onAnimationStart(p0: Animator?) {
        // An alpha change alone cannot show a view that is hidden or gone.
        firstView.visibility = View.VISIBLE
        firstView.alpha = 1f
        secondView.visibility = View.VISIBLE
        secondView.alpha = 0f
    }
}
