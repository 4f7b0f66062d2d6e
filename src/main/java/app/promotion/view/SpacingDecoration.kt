/*
 * Adds horizontal spacing around item views. The item at adapter position 0 gets a 15 dp left gap,
 * the item at position columns - 1 gets a 15 dp right gap, and every other item gets 10 dp on the
 * right. With columns = 3, items 0, 1 and 2 get right gaps of 10, 10 and 15 dp.
 */
package app.promotion.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.DisplayUtils

class SpacingDecoration(context: Context, private val columns: Int) : RecyclerView.ItemDecoration() {
    private val smallGap = DisplayUtils.dpToPx(10f, context.resources.displayMetrics)
    private val largeGap = DisplayUtils.dpToPx(15f, context.resources.displayMetrics)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = largeGap
        }

        if (parent.getChildAdapterPosition(view) == columns - 1) {
            outRect.right = largeGap
        } else {
            outRect.right = smallGap
        }
    }
}
