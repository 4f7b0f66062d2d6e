/*
 * Measures each visible child at exactly one cell's width with unbounded height, and makes the
 * view as tall as the sum of each row's tallest child. Layout then places children left to right,
 * starting a new row after every column children. Children are placed by index, and setColumn
 * clamps the count to at least 1.
 */
package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** Lays its children out in a grid of [column] columns and [row] rows, in order, each cell as wide as a column. */
class CmsColumnsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private var column = 1
    private var row = 1

    fun setColumn(column: Int) {
        this.column = column.coerceAtLeast(1)
        requestLayout()
    }

    fun setRow(row: Int) {
        this.row = row.coerceAtLeast(1)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Integer division drops any remainder: 1000 px with 20 px padding each side and 3 columns
        // gives 320 px cells.
        val cellWidth = (width - paddingLeft - paddingRight) / column
        var height = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A skipped child keeps its index, so row breaks follow child index, not the visible
            // count.
            if (child.visibility == View.GONE) continue
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            rowHeight = maxOf(rowHeight, child.measuredHeight)
            // A row closes at its last column or at the last child. With 5 children in 2 columns,
            // rows close at i = 1, 3 and 4.
            if (i % column == column - 1 || i == childCount - 1) {
                height += rowHeight
                rowHeight = 0
            }
        }
        // Adds a row left open when the last child was gone.
        height += rowHeight
        setMeasuredDimension(width, height + paddingTop + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cellWidth = (r - l - paddingLeft - paddingRight) / column
        var top = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // For example, i = 4 with 3 columns lands in the second column, at paddingLeft +
            // cellWidth.
            val left = paddingLeft + (i % column) * cellWidth
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
            if (i % column == column - 1) {
                top += rowHeight
                rowHeight = 0
            }
        }
    }
}
