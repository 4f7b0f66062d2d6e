/*
 * Wraps a HolderAdapter so that a product screen's RecyclerView shows its rows: view types,
 * holders, binding and count all pass through to it. setItems swaps the inner adapter's items and
 * notifies this outer one, which is the adapter the RecyclerView watches. The row types here carry
 * pictures, a title block or a line of text, and each is drawn by its own holder.
 */
package com.torlanix.product

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import holder.HolderAdapter
import listitem.ListItem

/** A product page screen's list: its rows are those of [contentAdapter]. */
class ProductScreenAdapter(val contentAdapter: HolderAdapter<ListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int) = contentAdapter.getItemViewType(position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = contentAdapter.onCreateViewHolder(parent, viewType)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = contentAdapter.onBindViewHolder(holder, position)
    override fun getItemCount() = contentAdapter.itemCount

    /** Shows [items] in place of the rows shown. */
    fun setItems(items: List<ListItem>) {
        contentAdapter.items.clear()
        contentAdapter.items.addAll(items)
        // The RecyclerView observes this adapter, not contentAdapter, so the change must be
        // announced here.
        notifyDataSetChanged()
    }
}

/** The product page's pictures. */
class PagerRow(val urls: List<String>) : ListItem

/** The title, price and tags of the page. */
class TitleRow(val title: String, val price: String, val tags: List<String>) : ListItem

/** A line of text; a tap on it (when it takes one) is handed its row's position. */
class TextRow(val text: String, val onTap: ((Int) -> Unit)? = null) : ListItem

class PagerRowHolder(itemView: android.view.View) : list.ItemViewHolder<PagerRow>(itemView) {
    override fun bind(item: PagerRow) {
        val pager = itemView.findViewById<android.widget.LinearLayout>(app.listeners.IdResources.viewholder_product_pager_pager)
        // Holders are recycled, so old pictures are removed before this row's are added.
        pager.removeAllViews()
        item.urls.forEach { url ->
            val image = android.widget.ImageView(itemView.context)
            app.util.ImageLoaderInstance.getInstance(itemView.context).load(image, url)
            // A zero width with weight 1 splits the row evenly, so three links give three images,
            // each a third wide.
            pager.addView(image, android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
    }
}

class TitleRowHolder(itemView: android.view.View) : list.ItemViewHolder<TitleRow>(itemView) {
    override fun bind(item: TitleRow) {
        itemView.findViewById<android.widget.TextView>(app.listeners.IdResources.viewholder_product_title).text = item.title
        itemView.findViewById<android.widget.TextView>(app.listeners.IdResources.viewholder_product_price).text = item.price
        itemView.findViewById<android.widget.TextView>(app.listeners.IdResources.viewholder_product_tags).apply {
            text = item.tags.joinToString("  ·  ")
            // Tags join with a spaced dot, so ["New", "Hot"] gives "New  ·  Hot"; with no tags the
            // line is hidden.
            visibility = if (item.tags.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        }
    }
}

class TextRowHolder(itemView: android.view.View) : list.ItemViewHolder<TextRow>(itemView) {
    override fun bind(item: TextRow) {
        itemView.findViewById<android.widget.TextView>(app.listeners.IdResources.viewholder_product_text).text = item.text
        val onTap = item.onTap
        if (onTap != null) {
            // The position is read at tap time, so it stays current after rows move.
            itemView.setOnClickListener { onTap(bindingAdapterPosition) }
        } else {
            itemView.setOnClickListener(null)
            // Setting a null listener removes one left by a recycled row. setOnClickListener makes
            // a view clickable even when given null, so isClickable is reset after it.
            itemView.isClickable = false
        }
    }
}
