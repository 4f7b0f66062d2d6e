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

    /** [dp] in pixels at the view's density. */
    @JvmStatic
    fun dpToPx(view: android.view.View, dp: Float): Int = dpToPx(dp, view.resources.displayMetrics)

    /** Sets the text size from the attribute at [index] when it is given, else [defaultSp] sp. */
    @JvmStatic
    fun setTextSizeFromAttr(attrs: android.content.res.TypedArray, view: android.widget.TextView, index: Int, defaultSp: Int) {
        if (attrs.hasValue(index)) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, attrs.getDimension(index, 0f))
        else view.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultSp.toFloat())
    }

    /** A dimension resource's size in whole pixels, from the app's resources. */
    @JvmStatic
    fun dimenToPx(id: Int): Int = AppContextHolder.context.resources.getDimensionPixelSize(id)
}
