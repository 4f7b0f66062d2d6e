package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.productcard3.ItemActionListener
import app.ui.clicks.TargetClickListener
import product.ProductInfo

/** A product card in a grid (plain for now: its content comes with the product card); a tap on its title counts as a tap on the card. */
class ProductCardGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val titleView = TextView(context).apply { setOnClickListener(TargetClickListener(this@ProductCardGridView, 2)) }

    /** Whether the card shows its product's sale-page group, and what its taps and buttons tell. */
    var shouldShowSalePageGroup = true
        private set
    var productClickListener: ItemActionListener? = null
        private set
    var onShoppingCartButtonClickListener: ((ProductInfo) -> Unit)? = null
        private set
    var onFavoriteButtonClickListener: ((ProductInfo) -> Unit)? = null
        private set

    init {
        addView(titleView)
    }

    fun setShouldShowSalePageGroup(show: Boolean) {
        shouldShowSalePageGroup = show
    }

    fun setProductClickListener(listener: ItemActionListener) {
        productClickListener = listener
    }

    fun setOnShoppingCartButtonClickListener(listener: (ProductInfo) -> Unit) {
        onShoppingCartButtonClickListener = listener
    }

    fun setOnFavoriteButtonClickListener(listener: (ProductInfo) -> Unit) {
        onFavoriteButtonClickListener = listener
    }
}
