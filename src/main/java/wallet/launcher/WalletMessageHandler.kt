package wallet.launcher

import app.helper.LoginHelper
import config.AppConfig

/** Sends messages to the wallet. */
interface WalletMessageHandler {
    fun send(command: WalletCommand, isLoggedIn: Boolean, environment: String)

    /** Told the wallet's answer to the last message (true: done). */
    fun setListener(listener: (Boolean) -> Unit)

    companion object {
        /** Sends [command] with the member's login state and the wallet's environment. */
        fun send(handler: WalletMessageHandler, command: WalletCommand) =
            handler.send(command, LoginHelper.isLogin(), AppConfig.getConfig().settings.wallet.environment)
    }
}
