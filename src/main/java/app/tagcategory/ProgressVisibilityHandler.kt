/*
 * Shows the fragment's progress bar while the value is true and sets it to GONE when false, with
 * no check for a sort change.
 */
package app.tagcategory

import android.view.View
import com.torlanix.category.tagcategory.TagCategoryFragment

internal class ProgressVisibilityHandler(private val fragment: TagCategoryFragment) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) fragment.progressBar.value.visibility = View.VISIBLE
        else fragment.progressBar.value.visibility = View.GONE
    }
}
