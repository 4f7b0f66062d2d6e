/*
 * A ViewPager whose height can be forced from code: setViewHeight stores a pixel height and
 * requests layout, and onMeasure then uses that height exactly.
 */
package com.torlanix.shopapp.theme.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The banner pager: as tall as it is told ([setViewHeight]); page transforms only when asked. */
class InfiniteAutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var isShowTransform = false
    private var viewHeight = 0

    fun setIsShowTransform(show: Boolean) {
        isShowTransform = show
        // Turning transforms off also clears any transformer already set.
        if (!show) setPageTransformer(false, null)
    }

    fun setViewHeight(height: Int) {
        viewHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A height of 0 or less leaves the parent's height spec as given.
        super.onMeasure(widthMeasureSpec, if (viewHeight > 0) MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY) else heightMeasureSpec)
    }
}
