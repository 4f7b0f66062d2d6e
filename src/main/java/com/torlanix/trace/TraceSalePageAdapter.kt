/*
 * Lists the member's favourite sale pages as product cards and deletes a row when it is swiped. A
 * swipe removes the row from items first, then launches DeleteTraceLauncher on the fragment's view
 * lifecycle scope. favoriteIds and enabled are stored here but not read by this class.
 */
package com.torlanix.trace

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.trace.sale.DeleteTraceLauncher
import app.trace.sale.ProductCardHolder
import app.trace.sale.TraceViewHolder
import com.torlanix.productcard.view.ProductCardListView
import model.TraceSalePageItem
import product.ProductImageData
import product.ProductInfo
import java.math.BigDecimal

/** The favourite list's rows: a list product card per sale page; a swiped row is deleted. */
class TraceSalePageAdapter(private val fragment: TraceTelreMexFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows are bound by position, and this class only ever removes from the list; any change made
     * from outside needs a notify call before the list redraws.
     */
    val items: MutableList<TraceSalePageItem> = mutableListOf()

    /** The member's favourite sale page ids, as text. */
    var favoriteIds: List<String> = emptyList()
        private set

    /** Whether the cards show the suggested price (the product card setting). */
    var enabled = false

    /**
     * Replaces favoriteIds only; items and the rows on screen stay as they are.
     */
    fun setItems(ids: List<String>) {
        favoriteIds = ids
    }

    private class Holder(override val productCardListView: ProductCardListView) :
        TraceViewHolder(productCardListView), ProductCardHolder {
        /**
         * Missing fields fall back to id 0, an empty title, price zero and no image. Every card
         * shows the favourite mark checked and no add-to-cart button.
         */
        override fun bind(traceSalePageItem: TraceSalePageItem) {
            productCardListView.setup(
                ProductInfo(
                    salePageId = traceSalePageItem.salePageId ?: 0,
                    title = traceSalePageItem.name.orEmpty(),
                    price = traceSalePageItem.price ?: BigDecimal.ZERO,
                    priceRule = null,
                    imageData = ProductImageData(listOfNotNull(traceSalePageItem.imageUrl), false, 1f, 1.0),
                    favoriteState = ProductInfo.FavoriteState(visible = true, checked = true),
                    showAddToCart = false,
                    isRestricted = false,
                    salePageGroup = null,
                ),
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(ProductCardListView(parent.context).apply {
            // Full width and content height, so each card spans the list.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    /**
     * Every holder comes from onCreateViewHolder as a Holder, so the cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as TraceViewHolder).bind(items[position])

    override fun getItemCount(): Int = items.size

    /** Takes the swiped row off the list and deletes its sale page from the member's favourites. */
    fun onItemSwiped(viewHolder: RecyclerView.ViewHolder) {
        // NO_POSITION means the row is no longer in the adapter; nothing is removed or deleted
        // then.
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        // Removing before notifying keeps items and the shown rows in step; the removed item is
        // the one handed to the delete launch.
        val item = items.removeAt(position)
        notifyItemRemoved(position)
        // Runs on the fragment's view lifecycle scope, tagged with the source "swipe".
        DeleteTraceLauncher(fragment.viewLifecycleOwner.lifecycleScope, true, item, fragment, SOURCE).launch()
    }

    private companion object {
        const val SOURCE = "swipe"
    }
}
