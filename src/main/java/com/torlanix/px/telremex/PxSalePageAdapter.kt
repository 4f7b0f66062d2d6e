/*
 * Binds a paged list of sale-page items using two view types. Product items get a ProductCardView
 * whose tap runs PxTelreMexClickAction with the item's sale page id. Every other item gets a
 * TextView showing its layout template title.
 */
package com.torlanix.px.telremex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import cartmode.ShoppingCartModeDefault
import com.torlanix.data.model.layout.LayoutTemplateData
import evnenex.SalePageItemDiffCallback
import evnenex.TelreMexItem
import unnamed.ProductCardView

/** A PX service page's rows: PX product cards (a tap opens the product page), layout banners' titles, the end marker. */
class PxSalePageAdapter : PagedListAdapter<TelreMexItem<*>, RecyclerView.ViewHolder>(SalePageItemDiffCallback()) {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Type 1 is product cards and 0 is everything else, including not-yet-loaded positions, for
     * which getItem returns null.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is TelreMexItem.ProductItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(if (viewType == 1) ProductCardView(parent.context, ShoppingCartModeDefault()) else TextView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item, or data that is not LayoutTemplateData, falls to the else branch and shows
        // blank text.
        when (val item = getItem(position)) {
            is TelreMexItem.ProductItem -> (holder.itemView as ProductCardView).apply {
                setup(item.productCardEntity)
                setOnClickListener { PxTelreMexClickAction(this).invoke(item.productCardEntity.salePageId) }
            }
            else -> (holder.itemView as TextView).text = ((item?.data as? LayoutTemplateData)?.title).orEmpty()
        }
    }
}
