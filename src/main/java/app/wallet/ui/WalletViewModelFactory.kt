package app.wallet.ui

import androidx.fragment.app.Fragment
import com.garravio.sdk.wallet.loadConfig
import com.garravio.sdk.wallet.parseWalletIntent

class WalletViewModelFactory(
    private val fragment: Fragment,
) : () -> WalletViewModel {
    /**
     * Builds a new view model from the activity's launch intent and the loaded config. Throws if
     * the fragment is not attached.
     */
    override fun invoke(): WalletViewModel {
        return WalletViewModel(
            launchRequest = fragment.requireActivity().intent.parseWalletIntent(),
            repository = fragment.requireContext().loadConfig(),
        )
    }
}
