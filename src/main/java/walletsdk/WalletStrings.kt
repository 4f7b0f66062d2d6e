package walletsdk

import com.torlanix.R

/** The wallet SDK's strings the passcode pages read. */
object WalletStrings {
    val reenter_passcode_title = R.string.reenter_passcode_title
    val setting_your_passcode_title = R.string.setting_your_passcode_title
}
