package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The product page's two screens, one shown at a time: the first, or the second (its details). */
class ProductDragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val isSecondScreen: Boolean get() = childCount > 1 && getChildAt(1).visibility == View.VISIBLE

    fun scrollToFirstScreen() = show(0)

    fun scrollToSecondScreen() = show(1)

    private fun show(index: Int) {
        for (i in 0 until childCount) getChildAt(i).visibility = if (i == index) View.VISIBLE else View.GONE
    }
}
