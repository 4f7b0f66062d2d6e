package com.torlanix.px.telremex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import app.product.cart.ProductCardEntity
import cartmode.ShoppingCartModeDefault
import unnamed.ProductCardView

/**
 * A routed screen, plain for now: it lists PX product cards (its tabs and their lists come with its
 * area) and keeps the product whose nearby-stocks link was tapped.
 */
class PxTelreMexMainFragment : Fragment() {
    /** The last nearby-stocks request: sale page id, picture URL and title. */
    var nearbyStocksRequest: Triple<Int, String, String>? = null
        private set
    private lateinit var cards: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cards = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(cards) }
    }

    fun showProductCards(products: List<ProductCardEntity>) {
        cards.removeAllViews()
        for (product in products) {
            val card = ProductCardView(requireContext(), ShoppingCartModeDefault())
            card.nearByStocksClickListener = { salePageId, picUrl, title -> nearbyStocksRequest = Triple(salePageId, picUrl, title) }
            cards.addView(card)
            card.setup(product)
        }
    }
}
