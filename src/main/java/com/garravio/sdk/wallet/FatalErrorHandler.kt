/*
 * Ignores the exception it receives and sets the stored-value error state to a fatal system error.
 */
package com.garravio.sdk.wallet

internal class FatalErrorHandler(private val viewModel: StoredValueViewModel) :
        (Exception) -> Unit {
    override fun invoke(error: Exception) {
        viewModel.errorState.value = ErrorState.SystemFatalError
    }
}
