/*
 * Reacts to load state. A starting load shows the progress bar unless a sort change is underway,
 * and a finished load hides the bar and stops the swipe-refresh spinner.
 */
package app.tagcategory

import android.view.View
import com.torlanix.category.tagcategory.TagCategoryFragment

internal class LoadingStateHandler(private val fragment: TagCategoryFragment) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            if (!fragment.isSortChanging) {
                fragment.progressBar.value.visibility = View.VISIBLE
            }
        } else {
            fragment.progressBar.value.visibility = View.GONE
            fragment.swipeRefresh.value.isRefreshing = false
        }
    }
}
