/*
 * Opens a new SettingsFragment on the given activity in PopStackAndAdd mode, adding it to the back
 * stack under the fragment's class name.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.SettingsFragment

private object OpenFragmentAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.showFragment(
            fragment = SettingsFragment(),
            transactionMode = FragmentTransactionMode.PopStackAndAdd,
            addToBackStack = SettingsFragment::class.java.name
        )
    }
}
