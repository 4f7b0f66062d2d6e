/*
 * Spaces the forgotten-card list rows with 20dp above the first row, 10dp above every other row
 * and an extra 40dp below the last one, using the context's display metrics.
 */
package app.brivanor.forgetcard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.DisplayUtils

internal class ForgottenCardItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Rows in other adapters get no offsets.
        if (adapter !is ForgottenCardAdapter) return
        val context = this.context
        // Position 0 is matched first, so a one-item list gets 20dp on top and no bottom margin.
        // With 3 items, the rows get 20, 10, and 10 plus 40 below.
        when (position) {
            0 -> outRect.top = DisplayUtils.dpToPx(20f, context.resources.displayMetrics)
            adapter.items.size - 1 -> {
                outRect.top = DisplayUtils.dpToPx(10f, context.resources.displayMetrics)
                outRect.bottom = DisplayUtils.dpToPx(40f, context.resources.displayMetrics)
            }
            else -> outRect.top = DisplayUtils.dpToPx(10f, context.resources.displayMetrics)
        }
    }
}
