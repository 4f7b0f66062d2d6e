/*
 * Builds a sale-page share link, shortens it through the share request sender, and opens the
 * activity's edit intent with the shortened URL. The wrapper and extra text are passed along to
 * that intent. The page ID is read from the activity, and which ID is used depends on the sale
 * page kind. Any failure is caught and reported only when logging is enabled.
 */
package com.torlanix.product

import android.content.Intent
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import nm.SharePageUrlBuilder
import nm.UtmSource
import y2.ShareProductInfo
import y2.ShareRequest
import y2.ShareRequestSender
import app.rx.ErrorReporter

class OnSaleCalendarEventCoroutine(
    private val logErrors: Boolean,
    private val activity: ProductPageActivity,
    private val wrapper: SalePageWrapper,
    private val extraText: String,
) {
    suspend fun run() {
        try {
            // V1 pages use the string ID and V2 pages the numeric ID converted to text. Any other
            // kind yields null, which skips sharing.
            val salePageId = when (activity.salePageKind) {
                SalePageKindDef.V1 -> activity.salePageIdString
                SalePageKindDef.V2 -> activity.salePageId.toString()
                else -> null
            }
            salePageId?.let {
                val utm = UtmSource.SalePage
                val url = SharePageUrlBuilder().build(utm, it, "", 0)
                val productInfo = ShareProductInfo(
                    null,
                    activity.productName,
                    activity.salePageWrapper?.title,
                )
                val shareRequest = ShareRequest(
                    url = url,
                    shareContent = null,
                    shareProductInfo = productInfo,
                )
                val shortenUrl = ShareRequestSender.send(shareRequest)
                // The shortened URL is passed as the long URL argument.
                activity.openEditIntent(
                    Intent.ACTION_EDIT,
                    wrapper,
                    extraText,
                    longUrl = shortenUrl,
                )
            }
        } catch (e: Throwable) {
            // Errors are swallowed here, so callers see no exception.
            if (logErrors) ErrorReporter.report(e)
        } finally {
            // Closes the dialog whether sharing succeeded, failed or was skipped.
            activity.progressDialog.dismiss()
        }
    }
}
