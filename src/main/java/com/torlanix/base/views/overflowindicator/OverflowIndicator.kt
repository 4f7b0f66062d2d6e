/*
 * Adds one dot view per pager page and recolours all dots whenever the pager reports a new page.
 * The chosen index is kept in selectedPosition for callers.
 */
package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import ui.DisplayUtils

/** A row of dots, one per page of a pager, the current page's dot dark; hidden for a single page when asked. */
class OverflowIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var selectedPosition = 0
        private set

    fun setupWithViewPager(pager: ViewPager, hideForSinglePage: Boolean) {
        // With no adapter the count is zero, so no dots are drawn.
        val count = pager.adapter?.count ?: 0
        removeAllViews()
        // Each dot is 6 dp square with half that as margin on each side, so dots sit 6 dp apart.
        // At 2x density that is a 12 px dot with 6 px margins.
        val size = DisplayUtils.dpToPx(6f, resources.displayMetrics)
        repeat(count) {
            addView(View(context).apply {
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            })
        }
        visibility = if (hideForSinglePage && count <= 1) View.GONE else View.VISIBLE
        select(pager.currentItem)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    /**
     * Every dot gets a fresh oval drawable. A position without a dot, such as one past the end,
     * leaves all dots light.
     */
    private fun select(position: Int) {
        selectedPosition = position
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) 0xFF333333.toInt() else 0xFFCCCCCC.toInt())
            }
        }
    }
}
