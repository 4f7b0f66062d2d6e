/*
 * When share is clicked, builds a share link from the fragment's tags, stores the builder on the
 * fragment, and asks the fragment's view model to create the link with tag-category tracking
 * labels.
 */
package app.tagcategory

import app.R
import y2.ShareContent
import y2.ShareRequest
import app.listener.OnShareClickListener
import sharelink.ShareLink

import com.torlanix.category.tagcategory.TagCategoryFragment

class TagCategoryShareListener(
    val fragment: TagCategoryFragment,
) : OnShareClickListener {
    override fun onShareClick() {
        // The tags are concatenated with no separator for the image field, while the tag field
        // below joins them with commas.
        val imgs = fragment.tags.joinToString("")
        val tags = fragment.tags.joinToString(",")
        val shareLink = ShareLink.ShareLinkBuilder()
            .apply {
                consumerImgUrlsStr = imgs
                tagsStr = tags
            }
        fragment.shareLinkBuilder = shareLink

        val link = shareLink.createLink()
        val shareRequest = ShareRequest(
            link,
            ShareContent(
                fragment.getString(R.string.fa_utm_app_sharing),
                fragment.getString(R.string.fa_utm_cpc),
                fragment.getString(R.string.fa_tag_category),
            ),
        )
        fragment.viewModel.createShareLink(shareRequest)
    }
}
