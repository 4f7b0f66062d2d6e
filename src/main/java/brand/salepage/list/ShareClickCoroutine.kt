/*
 * Builds a link from the brand code, subcategory order type, category name and source type. It
 * sends the link through ShareRequestSender to get the share URL and publishes a ShareContent. Any
 * failure is swallowed and reported only when reportErrors is true, which leaves shareUrl
 * unchanged and sets no value for observers waiting on it.
 */
package brand.salepage.list

import app.rx.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import sharelink.ShareContent
import sharelink.ShareLink
import shareurl.ShareRequest
import shareurl.ShareRequestSender

/**
 * 產生分享連結，結果寫到 shareUrl
 */
internal suspend fun CoroutineScope.shareClick(
    reportErrors: Boolean,
    viewModel: BrandTelreMexViewModel,
) {
    try {
        val brandCode = viewModel.brandCode
        val subCategoryId = viewModel._subCategoryId.value?.orderType
        val categoryName = viewModel.categoryState.value.name
        // If sourceType holds null or a non-Int value, this cast throws and control goes to the
        // catch below.
        val sourceType = viewModel.sourceType.value as Int

        val linkBuilder =
            ShareLink.Builder().apply {
                this.brandCode = brandCode
                this.categoryId = subCategoryId
                this.categoryName = categoryName
                this.sourceTypeId = sourceType
            }
        val linkUrl = linkBuilder.createLink()

        val shareLinkUrl = ShareRequestSender.send(ShareRequest(linkUrl))

        val shareContent =
            ShareContent().apply {
                // The name is read back from the builder, so it matches the category name used to
                // create the link.
                name = linkBuilder.categoryName
                url = shareLinkUrl
            }

        viewModel.shareUrl.value = shareContent
    } catch (e: Throwable) {
        if (reportErrors) {
            ErrorReporter.report(e)
        }
    }
}
