package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The product page's lists: they tell their scroll listeners the scroll so far (x, y) on each scroll. */
class ProductRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    fun interface ScrollListener {
        fun onScrolled(productRecyclerView: RecyclerView, scrollX: Int, scrollY: Int)
    }

    private val scrollListeners = ArrayList<ScrollListener>()
    private var totalX = 0
    private var totalY = 0

    fun addScrollListener(listener: ScrollListener) {
        scrollListeners.add(listener)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        totalX += dx
        totalY += dy
        scrollListeners.forEach { it.onScrolled(this, totalX, totalY) }
    }
}
