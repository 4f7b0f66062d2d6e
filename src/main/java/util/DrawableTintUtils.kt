package util

import android.content.res.ColorStateList
import android.widget.TextView

object DrawableTintUtils {
    /** The text's colour, [pressed] while it is pressed. */
    @JvmStatic
    fun setTextColors(view: TextView, normal: Int, pressed: Int) {
        view.setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(pressed, normal)))
    }

    /** The text's colour, [disabled] while the view is disabled. */
    @JvmStatic
    fun setStateColors(view: TextView, origin: Int, disabled: Int) {
        view.setTextColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()), intArrayOf(disabled, origin)))
    }
}
