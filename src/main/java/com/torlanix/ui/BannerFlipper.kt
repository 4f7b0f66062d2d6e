package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ViewFlipper
import androidx.viewpager.widget.ViewPager

/** Shows one banner at a time; flips on its own only when auto-flippable. */
open class BannerFlipper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {
    enum class IndicatorGravity { None, Left, Center, Right }

    private var indicatorGravity = IndicatorGravity.None
    private var parentViewPager: ViewPager? = null

    fun setIndicatorGravity(gravity: IndicatorGravity) {
        indicatorGravity = gravity
    }

    fun setIsAutoFlippable(autoFlippable: Boolean) {
        if (autoFlippable) startFlipping() else stopFlipping()
    }

    /** The pager the flipper lies in: it does not take the flipper's touches. */
    fun setParentViewPager(viewPager: ViewPager?) {
        parentViewPager = viewPager
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parentViewPager?.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }
}
