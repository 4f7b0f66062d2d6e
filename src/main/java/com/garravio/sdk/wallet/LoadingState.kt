package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType

/** How a pay code's transaction ended (PayOfflineViewModel.getTransaction): paid, or failed. */
sealed class LoadingState {
    /** Paid: the amount, what the pay type paid, with which pay type, and when. */
    data class Success(
        val amountDisplay: String,
        val amountRaw: String?,
        val amountPayType: PayType,
        val amountPayValue: Int?,
        val expiresAtDisplay: String?,
        val statusDisplay: String?
    ) : LoadingState()

    data class Error(val amountDisplay: String?) : LoadingState()
}
