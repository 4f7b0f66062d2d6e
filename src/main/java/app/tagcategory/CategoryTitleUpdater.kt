/*
 * Applies a chosen sort order to the fragment by storing it and showing its label in the title
 * view, then reloads the list under that order.
 */
package app.tagcategory

import salepage.list.SalePageOrderType
import com.torlanix.category.tagcategory.TagCategoryFragment

internal class CategoryTitleUpdater(private val fragment: TagCategoryFragment) :
    (SalePageOrderType) -> Unit {
    override fun invoke(it: SalePageOrderType) {
        fragment.selectedSort = it
        fragment.categoryTitleView.value.text = fragment.getString(it.resourceId)
        // The flag is cleared before the refresh so that the loading and smart tag handlers react
        // to the new load.
        fragment.isSortChanging = false
        fragment.viewModel.refreshWithSortType()
    }
}
