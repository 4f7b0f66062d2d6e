/*
 * A no-argument callback that opens the passcode page from the entry fragment.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.PasscodeViewModel
import com.garravio.sdk.wallet.PayOfflineEntryFragment

/**
 * Opens the passcode page with PayOffline as its destination
 */
internal class OpenOfflinePayPasscodeAction(private val fragment: PayOfflineEntryFragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is not attached. The bundle carries PayOffline
        // under the passcode.destination key.
        DialogHelper.showFragment(
            activity = fragment.requireActivity(),
            directions = PasscodeViewModel(),
            args = bundleOf("passcode.destination" to "PayOffline"),
            transactionMode = FragmentTransactionMode.Replace
        )
    }
}
