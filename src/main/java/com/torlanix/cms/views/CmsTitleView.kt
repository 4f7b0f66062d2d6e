/*
 * Builds its two TextViews in code and stacks them vertically. setupCmsTitle fills both from a
 * CmsTitle. The title stays shown even when null, while the subtitle hides when empty.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.cms.model.data.CmsTitle
import ui.DisplayUtils

/** A CMS block's title row: its title and, under it, its subtitle when it has one. */
class CmsTitleView(context: Context) : LinearLayout(context) {
    val titleText = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        // Keeps the current typeface family and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
    }
    val subTitleText = TextView(context)

    init {
        orientation = VERTICAL
        // RecyclerView layout params let this view be returned directly as a full-width list item.
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        val padding = DisplayUtils.dpToPx(10f, resources.displayMetrics)
        // The bottom padding is half the rest, e.g. 10 dp becomes 5 dp.
        setPadding(padding, padding, padding, padding / 2)
        addView(titleText)
        addView(subTitleText)
    }

    fun setupCmsTitle(cmsTitle: CmsTitle) {
        titleText.text = cmsTitle.title
        subTitleText.text = cmsTitle.subTitle
        subTitleText.visibility = if (cmsTitle.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
