/*
 * Builds a WalletViewModel from the fragment's activity intent and from the config loaded via its
 * context. It serves both as a plain supplier and as a ViewModelProvider.Factory.
 */
package app.wallet.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.loadConfig
import com.garravio.sdk.wallet.parseWalletIntent

class WalletViewModelFactory(
    private val fragment: Fragment,
) : () -> WalletViewModel, ViewModelProvider.Factory {
    override fun invoke(): WalletViewModel {
        // The fragment must be attached, since requireActivity and requireContext throw otherwise;
        // each call creates a new instance.
        return WalletViewModel(
            launchRequest = parseWalletIntent(fragment.requireActivity().intent),
            repository = fragment.requireContext().loadConfig(),
        )
    }

    /** As a view-model factory: the same view model. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = invoke() as T
}
