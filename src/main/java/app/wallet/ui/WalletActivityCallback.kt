/*
 * Activity callback that ignores the activity passed in and just calls onActivityAvailable on the
 * view model.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.WalletViewModel

class WalletActivityCallback(
    private val viewModel: WalletViewModel
) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        viewModel.onActivityAvailable()
    }
}
