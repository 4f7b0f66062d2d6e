/*
 * Gives each new data source an invalidation callback so that, when the source calls it, the
 * fragment's product cards are refreshed.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment

internal class ProductCardCallbackBinder(private val fragment: TagCategoryFragment) :
    (TagCategoryDataSource) -> Unit {
    override fun invoke(it: TagCategoryDataSource) {
        it.onInvalidated = NotifyDataSourceChangeRef(fragment.productCardViewModel)
    }
}
