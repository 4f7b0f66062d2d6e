/*
 * Maps a retry flag to a passcode title: the re-enter title when true, otherwise the setting
 * title.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.R

class PasscodeTitleMapper(private val fragment: WalletViewModel) : (Boolean) -> String {
    override fun invoke(requireRetry: Boolean): String {
        return fragment.requireContext().getString(if (requireRetry)
            R.string.reenter_passcode_title
            else R.string.setting_your_passcode_title)
    }
}
