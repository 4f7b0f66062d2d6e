/*
 * Passes each paged list of product cards to the fragment's adapter through submitList, so the
 * list on screen follows the latest load.
 */
package app.tagcategory

import androidx.paging.PagedList
import app.product.cart.ProductCardEntity
import com.torlanix.category.tagcategory.TagCategoryFragment

internal class PagedListSubmitter(private val fragment: TagCategoryFragment) :
    (PagedList<ProductCardEntity>) -> Unit {
    override fun invoke(it: PagedList<ProductCardEntity>) {
        fragment.adapter.submitList(it)
    }
}
