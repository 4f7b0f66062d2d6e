/*
 * Shows the activity dialog's list and sends row taps out through one callback. ActivityViewHolder
 * fills a row's two texts. On a tap it calls the dialog view's onActivityClick as it is at that
 * moment, so a listener set after binding still works. ActivityDividerDecoration leaves
 * dividerHeight pixels under each row except the adapter's last, and paints divider into that gap.
 */
package activitydialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.IdResources
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import list.ItemViewHolder

/** The activity dialog's content: the list of activities. */
class ActivityDialogView(context: Context?) : FrameLayout(context!!) {
    @JvmField
    var recyclerView: RecyclerView? = null

    /**
     * Only setOnActivityClickListener can change this; while it is null, row taps do nothing.
     */
    var onActivityClick: ((ProductApplicableActivityDetailModel) -> Unit)? = null
        private set

    fun setOnActivityClickListener(listener: (ProductApplicableActivityDetailModel) -> Unit) {
        onActivityClick = listener
    }
}

/** One activity row: its kind and title; a tap goes to the dialog view's listener. */
class ActivityViewHolder(itemView: View, private val dialogView: ActivityDialogView) :
    ItemViewHolder<ProductApplicableActivityDetailModel>(itemView) {
    override fun bind(item: ProductApplicableActivityDetailModel) {
        // A row layout that lacks either id throws here when it is bound.
        itemView.findViewById<TextView>(IdResources.viewholder_product_activity_type).text = item.typeTitle
        itemView.findViewById<TextView>(IdResources.viewholder_product_activity_title).text = item.title
        itemView.setOnClickListener { dialogView.onActivityClick?.invoke(item) }
    }
}

/** A divider of [dividerHeight] pixels under each row but the last. */
class ActivityDividerDecoration : RecyclerView.ItemDecoration() {
    @JvmField
    var divider: Drawable? = null

    @JvmField
    var dividerHeight: Int = 0

    override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 5 items, last is 4: rows 0–3 get a bottom gap of dividerHeight, and row 4 gets
        // none.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (parent.getChildAdapterPosition(view) == last) 0 else dividerHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no drawable nothing is painted, but getItemOffsets still leaves the gaps.
        val drawable = divider ?: return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == last) continue
            // Fills exactly the gap that getItemOffsets made: the padded width, from the child's
            // bottom down dividerHeight pixels.
            drawable.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + dividerHeight)
            drawable.draw(c)
        }
    }
}
