/*
 * A callback that sets the wallet view model's loading flag to true when invoked.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment

internal class SetLoadingTrueAction(private val viewModel: WalletFragment) : () -> Unit {

    override fun invoke() {
        viewModel.walletViewModel.isLoading.value = true
    }
}
