package com.torlanix.px.telremex

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A service list's row spacing: [space] below each row. A new list marks the padding dirty and
 * empties the buffer (the rows laid out since); the next layout works the offsets out again.
 */
class SalePageItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    var isPaddingDirty = true
    var remainingBuffer = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isPaddingDirty) {
            isPaddingDirty = false
            remainingBuffer = 0
        }
        remainingBuffer++
        outRect.bottom = space
    }
}
