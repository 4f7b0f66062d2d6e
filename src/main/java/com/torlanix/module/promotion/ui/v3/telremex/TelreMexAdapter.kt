/*
 * Shows a mixed list of wrapper objects, with each item's class picking its row type: sale pages,
 * a filter row, a header, a footer and an empty row. onCreateViewHolder builds the matching holder
 * and gives the listener to the sale page and filter holders. onBindViewHolder binds each holder
 * to its item, and setItems replaces the whole list.
 */
package com.torlanix.module.promotion.ui.v3.telremex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.promotion.v3.SalePage
import ee.EmptyWrapper
import ee.FilterCount
import ee.FilterWrapper
import ee.FooterWrapper
import ee.HeaderWrapper
import ee.SalePageWrapper2
import fe.SalePageItemView
import kd.R
import promotion.salepage.*

/** A promotion's (v3) product list: header, filter row, sale pages (or the empty row), footer. */
class TelreMexAdapter(private val listener: SalePageItemListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Its two default methods forward alias names to onFilterClick and onConfirmSalePage, so
    // implementers need not override them.
    interface SalePageItemListener {
        fun onFilterClick(filterCount: FilterCount)

        /** A tapped filter row, under the name the row's click listener gives it. */
        fun onItemClick(filterCount: FilterCount) = onFilterClick(filterCount)
        fun onSalePageClick(wrapper: SalePageWrapper2, position: Int)
        fun onConfirmSalePage(salePage: SalePage)

        /** A tapped sale page, under the name the restricted-product check gives it. */
        fun onSalePageClick(salePage: SalePage) = onConfirmSalePage(salePage)
    }

    // Public and mutable; changing it without setItems sends no change notification.
    val items = ArrayList<Any>()

    fun setItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    // Any other class maps to TYPE_UNKNOWN, which is shown as an empty View.
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SalePageWrapper2 -> SalePageViewHolder.viewType
        is FilterWrapper -> SalePageFilterViewHolder.viewType
        is HeaderWrapper -> TYPE_HEADER
        is FooterWrapper -> TYPE_FOOTER
        is EmptyWrapper -> TYPE_EMPTY
        else -> TYPE_UNKNOWN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The sale page row is built in code, not inflated.
            SalePageViewHolder.viewType -> SalePageViewHolder(SalePageItemView(parent.context), listener)
            SalePageFilterViewHolder.viewType -> SalePageFilterViewHolder(inflater.inflate(R.layout.promotion_salepage_filter, parent, false), listener)
            TYPE_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.promotion_salepage_header, parent, false))
            TYPE_FOOTER -> FooterViewHolder(inflater.inflate(R.layout.promotion_salepage_footer, parent, false))
            TYPE_EMPTY -> EmptyViewHolder(inflater.inflate(R.layout.promotion_salepage_empty, parent, false))
            else -> UnknownViewHolder(android.view.View(parent.context))
        }
    }

    override fun getItemCount() = items.size

    // Every holder made above must be a BaseWrapperViewHolder; any other type makes this cast
    // throw ClassCastException.
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseWrapperViewHolder<Any>).bind(position, items[position])
    }

    companion object {
        /**
         * These must differ from SalePageViewHolder.viewType and
         * SalePageFilterViewHolder.viewType, because on a clash the earlier branch in
         * onCreateViewHolder wins.
         */
        const val TYPE_HEADER = 10
        const val TYPE_FOOTER = 11
        const val TYPE_EMPTY = 12
        const val TYPE_UNKNOWN = 13
    }
}
