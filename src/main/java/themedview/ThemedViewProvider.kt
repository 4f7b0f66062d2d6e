package themedview

import android.view.View

/** Gives the views whose backgrounds take the shop's sub theme colour. */
fun interface ThemedViewProvider {
    fun getViews(): List<View>
}
