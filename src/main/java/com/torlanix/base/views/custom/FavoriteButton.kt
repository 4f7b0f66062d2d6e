package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A product's favourite (wish-list) toggle: a heart, filled while the product is a favourite. It
 * keeps the product it stands for (sale page, title, price) and where it is shown (for tracking).
 */
class FavoriteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var salePageId = 0
        private set
    var isFavorite = false
        private set
    var title = ""
        private set
    var price = 0.0
        private set
    var categoryName: String? = null
        private set
    var imageUrl: String? = null
        private set
    var from: String? = null
        private set
    var viewType: String? = null
        private set

    init {
        setOnClickListener { toggleFavorite() }
        render()
    }

    fun setProductData(title: String, price: Double, categoryName: String?, imageUrl: String?) {
        this.title = title
        this.price = price
        this.categoryName = categoryName
        this.imageUrl = imageUrl
    }

    /** Shows the sale page [salePageId] in the given favourite state. */
    fun bindSalePage(salePageId: Int, isFavorite: Boolean) {
        this.salePageId = salePageId
        this.isFavorite = isFavorite
        render()
    }

    fun setFrom(from: String) {
        this.from = from
    }

    fun setViewType(viewType: String) {
        this.viewType = viewType
    }

    fun toggleFavorite() {
        isFavorite = !isFavorite
        render()
    }

    /** What a tap on the button does, for a tap elsewhere on its card. */
    fun onClickFavorite() = toggleFavorite()

    private fun render() {
        text = if (isFavorite) "\u2665" else "\u2661"
        isSelected = isFavorite
    }
}
