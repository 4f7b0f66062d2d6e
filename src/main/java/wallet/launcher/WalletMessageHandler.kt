package wallet.launcher

/** Sends messages to the wallet. */
interface WalletMessageHandler {
    fun send(command: WalletCommand, isLoggedIn: Boolean, environment: String)
}
