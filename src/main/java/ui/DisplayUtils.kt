package ui

import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.roundToInt

/** Converts sizes to pixels. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).roundToInt()
}
