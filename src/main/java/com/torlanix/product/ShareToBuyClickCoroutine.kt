/*
 * Creates a Facebook-tagged share link for the current sale page, shortens it, and passes the
 * short URL to the share manager. The share content carries tracking labels taken from string
 * resources. Any error is caught and reported only when logging is enabled.
 */
package com.torlanix.product

import k9.R_strings
import nm.SharePageUrlBuilder
import nm.UtmSource
import x2.ShareManager
import y2.ShareContent
import y2.ShareProductInfo
import y2.ShareRequest
import y2.ShareRequestSender
import app.rx.ErrorReporter

class ShareToBuyClickCoroutine(
    private val logErrors: Boolean,
    private val activity: ProductPageActivity,
) {
    suspend fun run() {
        try {
            val spb = SharePageUrlBuilder()
            val utm = UtmSource.SalePageShareFb
            val salePageId = activity.salePageId
            val url = spb.build(utm, salePageId.toString(), "", 0)
            // The third label joins the sale-page string with the ID in brackets. For example, ID
            // 42 gives that string followed by [-42].
            val content = ShareContent(
                activity.getString(R_strings.fa_utm_app_sharing),
                activity.getString(R_strings.fa_utm_fb_sharing),
                "${activity.getString(R_strings.fa_sale_page)}[-${activity.salePageId}]",
                null,
                null,
            )
            val shareProductInfo = ShareProductInfo(
                null,
                activity.productName,
                activity.salePageWrapper?.title,
            )
            val shareRequest = ShareRequest(
                url = url,
                shareContent = content,
                shareProductInfo = shareProductInfo,
            )
            val shortenUrl = ShareRequestSender.send(shareRequest)
            // Only the shortened URL reaches the share sheet, not the content labels.
            ShareManager.getInstance().share(activity, shortenUrl)
        } catch (e: Throwable) {
            if (logErrors) ErrorReporter.report(e)
        } finally {
            // Dismisses the dialog after success or a caught error alike.
            activity.progressDialog.dismiss()
        }
    }
}
