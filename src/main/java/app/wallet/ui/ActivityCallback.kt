/*
 * Function object that ignores the given FragmentActivity and only calls the view model's
 * onActivityAvailable.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.WalletViewModel

internal class ActivityCallback(private val screen: WalletViewModel): (FragmentActivity) -> Unit {
    override operator fun invoke(it: FragmentActivity) {
        screen.onActivityAvailable()
    }
}
