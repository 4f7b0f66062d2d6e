package com.torlanix.category.tagcategory

import android.content.Context
import android.util.AttributeSet
import app.widgets.EmptyView
import com.torlanix.R
import theme.ThemeManager

/** The tag category's empty view: shown when the products could not be loaded. */
class TagCategoryEmptyView(context: Context, attrs: AttributeSet?) : EmptyView(context, attrs) {
    init {
        titleView.setText(R.string.tag_category_empty)
    }

    override fun getGlobalStyleColor(): Int = ThemeManager.getInstance().resolveColor(context.getColor(R.color.cms_color_black))

    fun hide() {
        visibility = GONE
    }
}
