/*
 * Refreshes the fragment's product cards whenever a value arrives, whatever that value is.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment

internal class ProductCardRefreshHandler(private val fragment: TagCategoryFragment) :
    (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        // A plain let runs for null as well.
        it.let {
            fragment.productCardViewModel.refreshProductCards()
        }
    }
}
