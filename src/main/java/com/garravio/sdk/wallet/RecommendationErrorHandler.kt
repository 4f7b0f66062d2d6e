/*
 * Maps a recommendation error's code to an error state. Only TransactionTypeUnsupported counts as
 * temporary, and any other code counts as fatal.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData

internal class RecommendationErrorHandler(private val viewModel: StoredValueViewModel) :
        (ErrorData) -> Unit {
    override fun invoke(error: ErrorData) {
        viewModel.errorState.value = when (ErrorCode.fromCode(error.detail.code)) {
            ErrorCode.TransactionTypeUnsupported -> ErrorState.SystemTempError
            else -> ErrorState.SystemFatalError
        }
    }
}
