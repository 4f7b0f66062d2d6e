/*
 * Snaps the value to 1, then animates it to 0 with CursorAnimationSpecs.infiniteRepeatable, so
 * each run restarts from 1.
 */
package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

private suspend fun cursorAnimation(cursorAnimation: Animatable<Float, AnimationVector1D>) {
    cursorAnimation.snapTo(1f)
    cursorAnimation.animateTo(0f, CursorAnimationSpecs.infiniteRepeatable)
}
