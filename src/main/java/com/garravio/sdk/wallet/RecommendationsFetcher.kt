/*
 * Builds the deposit pay-type settings request for the view model's session token and transaction
 * code. It hands that request to CollectFlowHelper along with four handlers: FatalErrorHandler for
 * exceptions, RecommendationErrorHandler for error data, PayTypeSelector as the post action and
 * LoadingResetAction as the finally step.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PaymentPageType
import kotlinx.coroutines.CoroutineScope

internal class RecommendationsFetcher(
        private val onlinePage: Boolean,
        private val viewModel: StoredValueViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag picks the page type whose enum name is sent with the request: OnlinePaymentPage
        // when true and Default otherwise.
        val paymentPageType = if (onlinePage) {
            PaymentPageType.OnlinePaymentPage
        } else {
            PaymentPageType.Default
        }

        CollectFlowHelper.collect(
                viewModel = viewModel,
                handlePreAction = viewModel.payOfflineRepository.getPayOfflinePaytypeSettings(
                    viewModel.sessionToken,
                    viewModel.transactionData.transactionCode,
                    "deposit",
                    paymentPageType.name
                ),
                handleFatalError = FatalErrorHandler(viewModel),
                handleErrorWithData = RecommendationErrorHandler(viewModel),
                handlePostAction = PayTypeSelector(viewModel),
                handleFinally = LoadingResetAction(viewModel)
        )
    }
}
