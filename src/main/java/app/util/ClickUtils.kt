package app.util

import android.view.View

object ClickUtils {
    @JvmStatic
    fun setClickListener(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }
}

/** Runs [action] on a tap of this view (the same as [ClickUtils.setClickListener]). */
fun View.onClick(action: () -> Unit) = ClickUtils.setClickListener(this, action)
