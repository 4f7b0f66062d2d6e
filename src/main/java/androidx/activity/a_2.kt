package androidx.activity

import android.content.Context
import ui.DisplayUtils

/** Not androidx: the app's dp-to-pixel helper that the item decorations and animators call. */
object a_2 {
    @JvmStatic
    fun a(context: Context, dp: Float): Int = DisplayUtils.dpToPx(dp, context.resources.displayMetrics)
}
