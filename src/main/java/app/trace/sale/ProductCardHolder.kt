package app.trace.sale

import com.torlanix.productcard.view.ProductCardListView

interface ProductCardHolder {
    /**
     * The part of a row that TraceItemTouchCallback moves and redraws during a swipe.
     */
    val productCardListView: ProductCardListView
}
