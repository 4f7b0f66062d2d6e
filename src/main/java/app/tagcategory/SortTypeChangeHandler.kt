/*
 * Maps a list layout type onto the matching sale page view type and applies it to the fragment.
 */
package app.tagcategory

import app.listview.ListViewType
import salepage.list.SalePageViewType
import com.torlanix.category.tagcategory.TagCategoryFragment

internal class SortTypeChangeHandler(private val fragment: TagCategoryFragment) :
    (ListViewType?) -> Unit {
    override fun invoke(it: ListViewType?) {
        // Null, or any value other than LARGE, GRID and LIST, leaves the current view type
        // unchanged.
        when (it) {
            ListViewType.LARGE -> fragment.setViewType(SalePageViewType.LARGE)
            ListViewType.GRID -> fragment.setViewType(SalePageViewType.GRID)
            ListViewType.LIST -> fragment.setViewType(SalePageViewType.LIST)
            else -> {}
        }
    }
}
