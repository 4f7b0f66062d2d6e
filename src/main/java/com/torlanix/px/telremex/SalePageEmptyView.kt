package com.torlanix.px.telremex

import android.content.Context
import app.widgets.EmptyView
import com.torlanix.R
import theme.ThemeManager

/** A PX service page's empty view: shown when its list has no products or could not be loaded. */
class SalePageEmptyView(context: Context) : EmptyView(context, null) {
    override fun getGlobalStyleColor(): Int = ThemeManager.getInstance().resolveColor(context.getColor(R.color.cms_color_black))

    /** Back to the blank view (no picture, no title). */
    fun reset() {
        imageView.setImageDrawable(null)
        titleView.text = ""
    }
}
