/*
 * Handles any exception by setting the view model's fatalError to SystemFatalError, ignoring the
 * exception's details.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.TextFieldState

internal class FatalErrorHandler(private val viewModel: WalletHomeViewModel) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        viewModel.fatalError.value = TextFieldState.SystemFatalError
    }
}
