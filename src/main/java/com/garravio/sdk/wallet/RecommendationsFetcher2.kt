/*
 * Asks the repository for a payment recommendation without an amount and, when it names a known
 * pay type, selects that type on the view model. Failures are reported through payErrorLive.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType

class RecommendationsFetcher2(
    private val viewModel: PayOfflineViewModel
) {
    suspend fun fetch() = viewModel.collectFlow(
        viewModel.repo.getRecommendations(
            token = viewModel.accessToken,
            merchantCode = viewModel.user.userId,
            transactionType = "payment",
            amount = null,
        ),
        onError = {
            viewModel.payErrorLive.value = when (RecommendationsErrorCode.from(it.error.code)) {
                // Only this code is treated as temporary; every other error code is fatal.
                RecommendationsErrorCode.TransactionTypeUnsupported -> PayOfflineError.SystemTempError
                else -> PayOfflineError.SystemFatalError
            }
        },
        onException = {
            viewModel.payErrorLive.value = PayOfflineError.SystemFatalError
        },
        onFinished = {
            viewModel.isLoading.value = false
        }
    ) { data -> run {
        viewModel.isLoading.value = false
        // A response that is not a PaymentRecommendation passes null to PayType.from.
        val payType = PayType.from((data.data as? PaymentRecommendation)?.payType)
        if (payType != null) {
            // Selection happens only when a pay type was resolved; otherwise the state is left
            // unchanged.
            viewModel.selectPayType(payType)
        }
    }}

}
