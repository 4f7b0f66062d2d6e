package ui

import android.util.DisplayMetrics
import android.util.TypedValue
import app.listeners.AppContextHolder
import kotlin.math.roundToInt

/** Converts sizes to pixels. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).roundToInt()

    /** A dimension resource's size in whole pixels, from the app's resources. */
    @JvmStatic
    fun dimenToPx(id: Int): Int = AppContextHolder.context.resources.getDimensionPixelSize(id)
}
