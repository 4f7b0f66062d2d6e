/*
 * Callback that asks the product card view model to refresh its cards when invoked.
 */
package app.tagcategory

import app.productcard2.ProductCardViewModel

internal class NotifyDataSourceChangeRef(
    private val viewModel: ProductCardViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshProductCards()
    }
}
