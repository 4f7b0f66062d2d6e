/*
 * Shows one category's sale pages in a RecyclerView, driven by a TelreMexPresenter that is created
 * in onViewCreated from the category id argument. The public show and update methods set the
 * title, sub-category tabs, list items, count, empty text and recommendation title. They also
 * report display-code errors. Reaching the bottom of the list asks the presenter for the next
 * page. The order and filter buttons pass their taps to listeners built with this fragment and 0.
 * The adapter shows the loaded sale pages first and the recommendation products after them, as one
 * list.
 */
package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.product.cart.ProductCardEntity
import app.price.PriceFormatHelper
import app.util.MessageDialogs
import categorytab.CategoryTab
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import resources.R
import salepage.list.ActionClickListener
import salepage.list.ClickDispatcher
import salepage.list.SalePageOrderListener
import salepage.list.SalePageOrderType
import salepage.list.TelreMexRecommendProductBWrapper
import telremex.TelreMexPresenter

/**
 * A category's sale-page list (route "com.torlanix.base.router.args.TelreMexFragment", extra
 * [EXTRA_CATEGORY_ID]): its title, sub-category tabs, count, sort and filter buttons, one row per sale
 * page (the next page loads when the list reaches its end) and the recommendation row's products.
 */
class TelreMexFragment : Fragment() {
    /**
     * Created with the fragment, not its view, so the items stay while the fragment lives even if
     * the view is rebuilt.
     */
    val adapter = SalePageListAdapter()
    /**
     * Set only in onViewCreated, after the list and its scroll listener exist; the scroll
     * listener, appendProducts and showCount all read it.
     */
    lateinit var presenter: TelreMexPresenter
    lateinit var titleText: TextView
    lateinit var countText: TextView
    lateinit var emptyText: TextView
    lateinit var tabs: LinearLayout
    lateinit var recommendTitle: TextView
    val orderOptions = SalePageOrderType.entries.toList()
    /**
     * A single listener kept for the fragment's life, so a recreated order sheet can be given the
     * same object in onViewCreated.
     */
    val orderListener = SalePageOrderListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.telremex_fragment, container, false)
        titleText = root.findViewById(R.id.telremex_title)
        countText = root.findViewById(R.id.telremex_count)
        emptyText = root.findViewById(R.id.telremex_empty)
        tabs = root.findViewById(R.id.telremex_tabs)
        recommendTitle = root.findViewById(R.id.telremex_recommend_title)
        root.findViewById<View>(R.id.telremex_order).setOnClickListener(ActionClickListener(this, 0))
        root.findViewById<View>(R.id.telremex_filter).setOnClickListener(ClickDispatcher(this, 0))
        root.findViewById<RecyclerView>(R.id.telremex_list).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@TelreMexFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list cannot move further down. This
                    // check therefore calls loadMore on every scroll callback at the end, not just
                    // the first.
                    if (!recyclerView.canScrollVertically(1)) presenter.loadMore()
                }
            })
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument gives category id 0.
        presenter = TelreMexPresenter(this, arguments?.getInt(EXTRA_CATEGORY_ID) ?: 0)
        // An order sheet recreated (rotation) is handed its listener again.
        (childFragmentManager.findFragmentByTag("TagOrder") as? OrderBottomSheetDialogFragment)?.listener = orderListener
        presenter.load()
    }

    /**
     * categoryId is not used here. A null header clears the title.
     */
    fun showHeader(categoryId: Int, header: String?) {
        titleText.text = header
    }

    /** The parent category's sub-categories, the one shown selected. */
    fun showSubCategoryTabs(parentCategoryId: Int, list: List<CategoryTab>) {
        // Old tabs are removed first, so each call replaces the row. The row is made visible even
        // when the list is empty.
        tabs.removeAllViews()
        list.forEach { tab -> tabs.addView(TextView(requireContext()).apply { text = tab.title; isSelected = tab.isSelected }) }
        tabs.visibility = View.VISIBLE
    }

    fun appendProducts(list: List<ProductCardEntity>) {
        presenter.dataSource.appendItems(list)
        // Compares the adapter's item count with the presenter's total after the append. For
        // example, 20 of 45 gives true, and 45 of 45 gives false.
        presenter.dataSource.moreAvailable = adapter.items.size < presenter.totalCount
        showCount()
    }

    fun onLoadMoreFinished() = showCount()

    /**
     * Shows the display code through MessageDialogs, on the hosting activity.
     */
    fun showDisplayCodeError(displayCode: String) = MessageDialogs.showDisplayCode(requireActivity(), displayCode)

    /** The recommendation row's title shows once its products are there. */
    fun updateRecommendProductsB(wrapper: TelreMexRecommendProductBWrapper) {
        // An empty wrapper title falls back to the telremex_recommend string.
        recommendTitle.text = wrapper.wrapper.title.ifEmpty { getString(R.string.telremex_recommend) }
        // Hidden while loading and when there are no products. For example, loading finished with
        // 3 products shows the title.
        recommendTitle.visibility = if (!wrapper.isLoading && wrapper.wrapper.products.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun showCount() {
        // Returns without touching the view fields when there is no view, so a callback that
        // arrives late changes nothing.
        if (view == null) return
        countText.text = getString(R.string.telremex_count, presenter.totalCount)
        // The empty text follows only the sale pages: recommendation products alone still leave it
        // showing.
        emptyText.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The list's sale pages, then the recommendation row's products. */
    class SalePageListAdapter : RecyclerView.Adapter<SalePageListAdapter.Holder>() {
        val items = ArrayList<ProductCardEntity>()
        val recommendProducts = ArrayList<ProductCardEntity>()

        /**
         * Redraws every row, for use after items change outside the adapter's own methods.
         */
        fun refresh() = notifyDataSetChanged()

        /**
         * Replaces the recommendation products rather than adding to them, then redraws
         * everything.
         */
        fun setRecommendProducts(list: List<ProductCardEntity>) {
            recommendProducts.clear()
            recommendProducts.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Clears only the sale pages; the recommendation products stay.
         */
        fun clear() {
            items.clear()
            notifyDataSetChanged()
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.telremex_row_title)
            val price: TextView = view.findViewById(R.id.telremex_row_price)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.telremex_row, parent, false))

        /**
         * Sale pages come first, then recommendations. For example, 5 items and 3 recommendations
         * give a count of 8.
         */
        override fun getItemCount() = items.size + recommendProducts.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // A position past the items maps into recommendProducts. For example, position 6 with
            // 5 items reads recommendProducts[1].
            val item = items.getOrNull(position) ?: recommendProducts[position - items.size]
            holder.title.text = item.title
            // The price is formatted by PriceFormatHelper with its currency symbol shown.
            holder.price.text = PriceFormatHelper.createPrice(item.price).apply { isSymbolVisible = true }.toString()
        }
    }

    companion object {
        const val EXTRA_CATEGORY_ID = "com.torlanix.extra.categoryId"
    }
}
