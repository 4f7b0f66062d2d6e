/*
 * Maps a confirm flag to the passcode screen title (re-enter when true, set-passcode when false),
 * resolved through the fragment's required context.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.Fragment
import walletsdk.WalletStrings

class PasscodeTitleProvider(private val fragment: Fragment) : (Boolean) -> String {
    override fun invoke(isConfirm: Boolean) = if (isConfirm) {
        fragment.requireContext().getString(WalletStrings.reenter_passcode_title)
    } else {
        fragment.requireContext().getString(WalletStrings.setting_your_passcode_title)
    }
}
