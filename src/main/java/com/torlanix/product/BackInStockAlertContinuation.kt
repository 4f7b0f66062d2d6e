/*
 * Loads the ids of back-in-stock alerts subscribed for one sale page and shop into the view model,
 * dropping null entries.
 */
package com.torlanix.product

import app.rx.ErrorReporter

class BackInStockAlertContinuation(
    private val logErrors: Boolean,
    private val viewModel: ProductPageViewModel,
    private val salePageId: String,
    private val shopId: String,
) {
    suspend operator fun invoke() {
        try {
            viewModel.backInStockIds.value =
                viewModel.repo.queryBackInStockSubscribedBySalePageId(salePageId, shopId)
                    .mapNotNull { it?.id }
        } catch (ex: Throwable) {
            // On failure the previous list stays, and the error is reported only when logging is
            // on.
            if (logErrors) {
                ErrorReporter.report(ex)
            }
        }
    }
}
