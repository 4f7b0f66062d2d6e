package com.torlanix.px.telremex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.product.cart.ProductCardEntity
import app.salepage.setup.SalePageFragmentAdapter
import cartmode.ShoppingCartModeDefault
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import com.torlanix.px.service.ServiceDropDownView
import config.ServiceConfig
import unnamed.ProductCardView

/**
 * The PX page the router opens: one tab a service of the shop (`ServiceConfig`), each a page of the
 * pager (`PxTelreMexFragment`), chosen in the service drop-down whose tab sits in the action bar
 * (`PxTelreMexDataHandler`). Below the pager it lists PX product cards (their lists come with
 * their area) and keeps the product whose nearby-stocks link was tapped; a card's tap opens its
 * product page (`PxTelreMexClickAction`).
 */
class PxTelreMexMainFragment : Fragment() {
    class Binding(val root: View, val tabView: ServiceDropDownView)

    lateinit var binding: Binding
        private set

    /** The tab the page opens on. */
    var initialPosition = 0

    /** The last nearby-stocks request: sale page id, picture URL and title. */
    var nearbyStocksRequest: Triple<Int, String, String>? = null
        private set
    lateinit var cards: LinearLayout
        private set
    lateinit var pager: ViewPager2
        private set
    private lateinit var header: FrameLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var emptyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        header = FrameLayout(context)
        tabLayout = TabLayout(context)
        pager = ViewPager2(context).apply { id = R.id.px_telremex_pager }
        emptyView = TextView(context).apply { setText(R.string.px_telremex_empty); visibility = View.GONE }
        cards = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val tabView = ServiceDropDownView(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(tabView)
            addView(tabLayout)
            addView(emptyView)
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(ScrollView(context).apply { addView(cards) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        binding = Binding(root, tabView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = SalePageFragmentAdapter(this)
        pager.adapter = adapter
        PxTelreMexDataHandler(this, pager, tabLayout, adapter, emptyView)
            .invoke(ServiceConfig.getInstance(requireContext()).getServicePages())
    }

    /** Shows [view] as the action bar's title (in the page's header when the screen has no action bar). */
    fun setActionBarCustomView(view: View) {
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setCustomView(view, ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        } else {
            header.removeAllViews()
            header.addView(view)
        }
    }

    /** Chooses the tab at [position]. */
    fun selectPosition(position: Int) = binding.tabView.select(position)

    fun showProductCards(products: List<ProductCardEntity>) {
        cards.removeAllViews()
        for (product in products) {
            val card = ProductCardView(requireContext(), ShoppingCartModeDefault())
            card.nearByStocksClickListener = { salePageId, picUrl, title -> nearbyStocksRequest = Triple(salePageId, picUrl, title) }
            card.setOnClickListener { PxTelreMexClickAction(card).invoke(product.salePageId) }
            cards.addView(card)
            card.setup(product)
        }
    }
}
