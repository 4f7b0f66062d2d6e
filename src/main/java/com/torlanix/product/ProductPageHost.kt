package com.torlanix.product

/** The product page as its screens reach it. */
interface ProductPageHost {
    fun showSecondScreen()
    fun onListScrolled()
}

/** Hears a tap on a sale page row of the product page. */
interface ProductSaleCallback {
    fun onSalePageEvent()
}
