/*
 * Creates the product cards' view model, wiring a ProductCardRepo from the given context and page
 * store.
 */
package cardviewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.productcard2.ProductCardViewModel
import app.productcard4.PageStore
import app.productcard4.ProductCardRepo

/** Builds the cards' view model over a repo reading [pageStore]. */
class ProductCardViewModelFactory(
    private val context: Context,
    private val pageStore: PageStore,
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: whatever class is asked for, a ProductCardViewModel comes back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ProductCardViewModel(ProductCardRepo(context, pageStore)) as T
}
