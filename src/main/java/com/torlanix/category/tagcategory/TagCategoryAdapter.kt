package com.torlanix.category.tagcategory

import binding.ClearableView

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView

import app.product.cart.ItemDiffCallback
import app.product.cart.ProductCardEntity

import app.tagcategory.ProductCardViewHolder

import app.productcard3.ItemActionListener

/**
 * TagCategoryAdapter is a PagedListAdapter designed for displaying product cards in a RecyclerView.
 * It supports 3 different view types as defined in ViewType enum: LARGE, GRID, and LIST.
 *
 * This adapter works with ProductCardEntity items and passes the click listener to the displayed items.
 *
 * @param viewModelOwner This is the owner of the ViewModel which is passed to
 * the ProductCardViewHolder.
 * @param lifecycleOwner This is the lifecycle owner which is passed to
 * the ProductCardViewHolder.
 */
class TagCategoryAdapter(
    private val viewModelOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : PagedListAdapter<ProductCardEntity, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * ViewType enum defines the different types of views the adapter can handle.
     *
     * @param id Unique identifier for each ViewType
     */
    enum class ViewType(val id: Int) {
        LARGE(0),
        GRID(1),
        LIST(2),
        ;

        companion object
    }

    var itemClickListener: ItemActionListener? = null
    var viewType: ViewType = ViewType.GRID

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same adapter-wide type, so all rows use one card layout.
        return viewType.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast relies on every holder coming from onCreateViewHolder.
        val viewHolder = holder as ProductCardViewHolder
        getItem(position)?.let {
            // The stored value is the sale page id, not the adapter position, and it becomes the
            // id passed to bind on attach. A null item leaves the previous value in place.
            viewHolder.boundPosition = it.salePageId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTypeId: Int): RecyclerView.ViewHolder {
        // Ids that do not belong to ViewType are rejected with an exception.
        val viewTypeEnum = when (viewTypeId) {
            ViewType.LARGE.id -> ViewType.LARGE
            ViewType.GRID.id -> ViewType.GRID
            ViewType.LIST.id -> ViewType.LIST
            else -> throw IllegalArgumentException("Id $viewTypeId cannot be converted to TagCategoryAdapterViewType")
        }
        val view: ConstraintLayout = when (viewTypeEnum) {
            ViewType.GRID ->
                ProductCardGridView(parent.context).apply {
                    // The listener is read when the view is created, so changing itemClickListener
                    // later only affects views created after that.
                    setItemViewClickListener(itemClickListener)
                    setShouldShowSalePageGroup(true)
                }
            ViewType.LIST ->
                ProductCardListView(parent.context).apply {
                    setItemViewClickListener(itemClickListener)
                }
            // LARGE uses the same grid card as GRID but hides the sale page group.
            ViewType.LARGE ->
                ProductCardGridView(parent.context).apply {
                    setItemViewClickListener(itemClickListener)
                    setShouldShowSalePageGroup(false)
                }
        }

        return ProductCardViewHolder(
            itemView = view,
            viewModelOwner = viewModelOwner,
            lifecycleOwner = lifecycleOwner,
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ProductCardViewHolder
        super.onViewAttachedToWindow(viewHolder)

        // Views are bound on attach and cleared on detach, so their state only exists while they
        // are on screen. Item views that are not a ClearableView are skipped.
        val clearableView = viewHolder.itemView as? ClearableView
        clearableView?.bind(
            viewModelStoreOwner = viewHolder.viewModelOwner,
            lifecycleOwner = viewHolder.lifecycleOwner,
            position = viewHolder.boundPosition,
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ProductCardViewHolder
        super.onViewDetachedFromWindow(viewHolder)

        val clearableView = viewHolder.itemView as? ClearableView
        clearableView?.release()
    }
}
