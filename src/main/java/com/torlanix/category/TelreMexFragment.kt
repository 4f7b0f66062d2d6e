package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.product.cart.ProductCardEntity
import app.price.PriceFormatHelper
import resources.R
import salepage.list.ActionClickListener
import salepage.list.ClickDispatcher
import salepage.list.SalePageOrderListener
import salepage.list.SalePageOrderType

/**
 * A category's sale-page list (route "com.torlanix.base.router.args.TelreMexFragment", extra
 * [EXTRA_CATEGORY_ID]): its title, count, sort and filter buttons, and one row per sale page.
 */
class TelreMexFragment : Fragment() {
    val adapter = SalePageListAdapter()
    lateinit var presenter: TelreMexPresenter
    lateinit var titleText: TextView
    lateinit var countText: TextView
    lateinit var emptyText: TextView
    val orderOptions = SalePageOrderType.entries.toList()
    val orderListener = SalePageOrderListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.telremex_fragment, container, false)
        titleText = root.findViewById(R.id.telremex_title)
        countText = root.findViewById(R.id.telremex_count)
        emptyText = root.findViewById(R.id.telremex_empty)
        root.findViewById<View>(R.id.telremex_order).setOnClickListener(ActionClickListener(this, 0))
        root.findViewById<View>(R.id.telremex_filter).setOnClickListener(ClickDispatcher(this, 0))
        root.findViewById<RecyclerView>(R.id.telremex_list).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@TelreMexFragment.adapter
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = TelreMexPresenter(this, arguments?.getInt(EXTRA_CATEGORY_ID) ?: 0)
        presenter.load()
    }

    fun showSalePages(categoryName: String, items: List<ProductCardEntity>) {
        titleText.text = categoryName
        countText.text = getString(R.string.telremex_count, presenter.totalCount)
        adapter.setItems(items)
        emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    class SalePageListAdapter : RecyclerView.Adapter<SalePageListAdapter.Holder>() {
        val items = ArrayList<ProductCardEntity>()

        fun clear() {
            items.clear()
            notifyDataSetChanged()
        }

        fun setItems(list: List<ProductCardEntity>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.telremex_row_title)
            val price: TextView = view.findViewById(R.id.telremex_row_price)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.telremex_row, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.title.text = item.title
            holder.price.text = PriceFormatHelper.createPrice(item.price).apply { isSymbolVisible = true }.toString()
        }
    }

    companion object {
        const val EXTRA_CATEGORY_ID = "com.torlanix.extra.categoryId"
    }
}
