/*
 * Inflates its layout into itself and keeps the adapter as a public field. Callers push areas
 * through setItems, and row taps go to the onItemClick callback.
 */
package shoppingcart.shipping

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cartres.R
import shippingarea.ShippingArea

/**
 * The overseas shipping option sheet's content: its title, a "details" link and one radio row per
 * shipping area; a row's tap goes to [onItemClick].
 */
class OverseaShippingView(context: Context) : LinearLayout(context) {
    /** What a tap on the details link does (the cart screen's dialog). */
    fun interface DialogHandler {
        fun onDetailClick()
    }

    val titleText: TextView
    val detailLink: View
    val adapter = ShippingAreaAdapter()
    /**
     * Starts as a no-op handler, so it is never null.
     */
    var dialogHandler: DialogHandler = DialogHandler { }
    /**
     * Read when a row is tapped, not when it is bound, so setting it after binding still works.
     * While it is null, taps do nothing.
     */
    var onItemClick: ((ShippingArea) -> Unit)? = null

    init {
        orientation = VERTICAL
        // With attachToRoot set to true, the layout's views become children of this view, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.oversea_shipping_view, this, true)
        titleText = findViewById(R.id.overseaShippingTitle)
        detailLink = findViewById(R.id.overseaShippingDetailLink)
        findViewById<RecyclerView>(R.id.overseaShippingList).apply {
            layoutManager = LinearLayoutManager(context)
            // The label is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@OverseaShippingView.adapter
        }
    }

    /**
     * It is inner so rows can reach the enclosing view's onItemClick.
     */
    inner class ShippingAreaAdapter : RecyclerView.Adapter<OverseaShippingViewHolder>() {
        val items = ArrayList<ShippingArea>()

        /**
         * Copies the entries into its own list, so later changes to the caller's list don't show.
         * notifyDataSetChanged then redraws every row.
         */
        fun setItems(list: List<ShippingArea>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            OverseaShippingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.oversea_shipping_item, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: OverseaShippingViewHolder, position: Int) {
            val area = items[position]
            holder.radioButton.text = area.name
            // Only the last row hides its divider. With 3 areas, positions 0 and 1 show it and
            // position 2 hides it.
            holder.divider.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
            holder.radioButton.setOnClickListener { onItemClick?.invoke(area) }
        }
    }
}
