/*
 * Puts a new list of smart tags into the fragment's tag view, but skips the update while a sort
 * change is in progress, so the tags on screen stay as they are.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.graphql.api.Android_smartTagDataQuery

internal class SmartTagListUpdater(private val fragment: TagCategoryFragment) :
    (List<Android_smartTagDataQuery.Tag>) -> Unit {
    override fun invoke(it: List<Android_smartTagDataQuery.Tag>) {
        if (!fragment.isSortChanging) {
            fragment.smartTagView.value.setTags(it, true)
        }
    }
}
