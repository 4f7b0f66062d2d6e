/*
 * Shares the fragment's shareable URL through its activity, with the received string as the share
 * text; null strings are ignored.
 */
package app.tagcategory

import sharelink.ShareContent
import com.torlanix.category.tagcategory.TagCategoryFragment

internal class ShareHandler(private val fragment: TagCategoryFragment) : (String?) -> Unit {
    override fun invoke(it: String?) {
        if (null != it) {
            ShareContent().also { content ->
                content.url = fragment.shareable.url
                content.text = it
            }.share(fragment.activity)
        }
    }
}
