/*
 * Swaps the empty view and the product list: true shows the empty view and removes the list from
 * layout, and false hides the empty view and shows the list.
 */
package app.tagcategory

import android.view.View
import com.torlanix.category.tagcategory.TagCategoryFragment

internal class EmptyViewVisibilityHandler(private val fragment: TagCategoryFragment) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            fragment.emptyView.value.visibility = View.VISIBLE
            fragment.recyclerView().visibility = View.GONE
        } else {
            fragment.emptyView.value.hide()
            fragment.recyclerView().visibility = View.VISIBLE
        }
    }
}
