package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType

class RecommendationsFetcher2(
    private val viewModel: PayOfflineViewModel
) {
    suspend fun fetch() = viewModel.collectFlow(
        viewModel.repository.getRecommendations(
            token = viewModel.token,
            merchantCode = viewModel.merchant.code,
            transactionType = "payment",
            amount = null,
        ),
        onError = {
            viewModel.error.value = when (RecommendationsErrorCode.from(it.error.code)) {
                // Only an unsupported transaction type counts as temporary; every other error code
                // is fatal.
                RecommendationsErrorCode.TransactionTypeUnsupported -> PayOfflineError.SystemTempError
                else -> PayOfflineError.SystemFatalError
            }
        },
        onException = {
            viewModel.error.value = PayOfflineError.SystemFatalError
        },
        onFinished = {
            viewModel.isLoading.value = false
        }
    ) { data -> run {
        viewModel.isLoading.value = false
        // When the data is not a PaymentRecommendation, or PayType.from gives null, the current
        // pay type is left unchanged.
        val payType = PayType.from((data.data as? PaymentRecommendation)?.payType)
        if (payType != null) {
            viewModel.setPayType(payType)
        }
    }}

}
