package wallet.launcher

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.helper.LoginHelper
import app.wallet.ui.WalletEvent
import config.AppConfig

/** Sends messages to the wallet and hands its answers, events and redirects to the host (WalletLauncher). */
interface WalletMessageHandler {
    fun send(command: WalletCommand, isLoggedIn: Boolean, environment: String)

    /** Told the wallet's answer to the last message (true: done); the result listener under the card manager's name. */
    fun setListener(listener: (Boolean) -> Unit) = setResultListener(listener)

    fun setResultListener(listener: (Boolean) -> Unit)

    fun setEventListener(listener: (WalletEvent) -> Unit)

    fun observeResults(lifecycleOwner: LifecycleOwner)

    fun handleRedirect(context: Context, redirectUrl: String)

    fun navigateTo(pageType: WalletPage, launch: Boolean, coupon: Boolean)

    companion object {
        /** Sends [command] with the member's login state and the wallet's environment. */
        fun send(handler: WalletMessageHandler, command: WalletCommand) =
            handler.send(command, LoginHelper.isLogin(), AppConfig.getConfig().settings.wallet.environment)
    }
}
