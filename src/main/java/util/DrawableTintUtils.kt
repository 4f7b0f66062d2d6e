package util

import android.content.res.ColorStateList
import android.widget.TextView

object DrawableTintUtils {
    /** The text's colour, [pressed] while it is pressed. */
    @JvmStatic
    fun setTextColors(view: TextView, normal: Int, pressed: Int) {
        view.setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(pressed, normal)))
    }
}
