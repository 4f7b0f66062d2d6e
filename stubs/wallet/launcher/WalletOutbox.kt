/*
 * Stand-in for the wallet SDK's message channel (what WalletLauncher hands messages to), which
 * can't be had here: it keeps each message sent, in order, for the wallet to read.
 */
package wallet.launcher

class WalletOutbox : WalletMessageHandler {
    class Message(val command: WalletCommand, val isLoggedIn: Boolean, val environment: String)

    val messages = ArrayList<Message>()

    override fun send(command: WalletCommand, isLoggedIn: Boolean, environment: String) {
        messages.add(Message(command, isLoggedIn, environment))
    }
}
