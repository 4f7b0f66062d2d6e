/*
 * Callback notified with the index of the selected product page tab.
 */
package com.torlanix.product

interface ProductPageTabListener {
    public fun onTabSelected(pageIndex: Int)
}
