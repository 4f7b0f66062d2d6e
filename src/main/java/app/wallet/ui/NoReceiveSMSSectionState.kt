/*
 * UI state for the missing-SMS section; by default it is unclicked and unrestricted, with no
 * countdowns and do-nothing callbacks.
 */
package app.wallet.ui

data class NoReceiveSMSSectionState(
    val isNoReceiveSMSClicked: Boolean = false,
    val initCountdown: String? = null,
    val resendCountdown: String? = null,
    val restricted: Boolean = false,
    val resendVerification: () -> Unit = {},
    val onNoReceiveSMSClick: () -> Unit = {},
)
