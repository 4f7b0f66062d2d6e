/*
 * Works on the drawable in place; a null drawable is skipped.
 */
package drawableutil

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints drawables: one colour normally, another while pressed. */
object DrawableTintUtils {
    @JvmStatic
    fun tint(drawable: Drawable?, normalColor: Int, pressedColor: Int) {
        drawable ?: return
        // mutate() keeps the tint off other drawables sharing state from the same resource; states
        // match in order, so pressed must come before the empty catch-all set.
        DrawableCompat.setTintList(
            drawable.mutate(),
            ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(pressedColor, normalColor)),
        )
    }
}
