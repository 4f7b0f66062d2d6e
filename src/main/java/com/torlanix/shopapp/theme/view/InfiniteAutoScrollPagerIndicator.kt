/*
 * Draws one 16-by-16 dot per pager page, colouring the current one cms_color_black and the rest
 * cms_color_black_40. It follows the pager through a page-change listener.
 */
package com.torlanix.shopapp.theme.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.torlanix.R

/** One dot per page of a pager, the page shown darker; none for a single page. */
class InfiniteAutoScrollPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    fun setViewPager(pager: ViewPager) {
        removeAllViews()
        val count = pager.adapter?.count ?: 0
        // With 0 or 1 page no dots are added, so select finds no children to colour.
        if (count > 1) repeat(count) {
            addView(View(context), LayoutParams(16, 16).apply { setMargins(6, 0, 6, 0) })
        }
        // Removing the listener first keeps a repeated setViewPager call on the same pager from
        // adding it twice.
        pager.removeOnPageChangeListener(listener)
        pager.addOnPageChangeListener(listener)
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).setBackgroundColor(resources.getColor(if (i == position) R.color.cms_color_black else R.color.cms_color_black_40))
        }
    }
}
