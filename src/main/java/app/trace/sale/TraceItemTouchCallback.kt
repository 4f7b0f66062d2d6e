/*
 * Sets up swipe-only handling for the trace list: items swipe toward the start edge, dragging is
 * off, and a finished swipe goes to the adapter. Selection, drawing and clearing act on the
 * holder's product card view instead of the whole item view, so only that inner card moves. The
 * adapter must be assigned before a swipe completes. Every holder passed in must implement
 * ProductCardHolder, or the casts throw ClassCastException.
 */
package app.trace.sale

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.trace.TraceSalePageAdapter

class TraceItemTouchCallback : ItemTouchHelper.Callback() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so set it
     * before attaching the helper.
     */
    lateinit var adapter: TraceSalePageAdapter

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Zero drag flags plus the START swipe flag: the start edge is left in left-to-right
        // layouts and right in right-to-left ones.
        return makeMovementFlags(0, ItemTouchHelper.START)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Returning false means a holder is never reordered.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemSwiped(viewHolder)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // ItemTouchHelper passes null when a swipe or drag ends, so only a real selection is
        // forwarded.
        if (viewHolder != null) {
            val view = (viewHolder as ProductCardHolder).productCardListView
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(view)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // The dX offset is applied to the card view alone, so the rest of the item stays in place
        // during the swipe.
        val view = (viewHolder as ProductCardHolder).productCardListView
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
            c,
            recyclerView,
            view,
            dX,
            dY,
            actionState,
            isCurrentlyActive,
        )
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val view = (viewHolder as ProductCardHolder).productCardListView
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(
            c,
            recyclerView,
            view,
            dX,
            dY,
            actionState,
            isCurrentlyActive,
        )
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val view = (viewHolder as ProductCardHolder).productCardListView
        // Resets the card view's translation and elevation once the interaction is over.
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(view)
    }
}
