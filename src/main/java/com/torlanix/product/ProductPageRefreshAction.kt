/*
 * Function object that refreshes the product page activity when invoked.
 */
package com.torlanix.product

class ProductPageRefreshAction(
    private val activity: ProductPageActivity,
) : () -> Unit {
    override fun invoke() {
        activity.refreshPage()
    }
}
