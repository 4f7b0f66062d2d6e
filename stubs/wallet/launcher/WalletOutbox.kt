/*
 * Stand-in for the wallet SDK's message channel (what WalletLauncher hands messages to), which
 * can't be had here: it keeps each message sent, in order, for the wallet to read, and answers a
 * card shown (true when the member is signed in).
 */
package wallet.launcher

class WalletOutbox : WalletMessageHandler {
    class Message(val command: WalletCommand, val isLoggedIn: Boolean, val environment: String)

    val messages = ArrayList<Message>()

    private var listener: ((Boolean) -> Unit)? = null

    /** Keeps the message; a card shown to a signed-in member is answered true, else false. */
    override fun send(command: WalletCommand, isLoggedIn: Boolean, environment: String) {
        messages.add(Message(command, isLoggedIn, environment))
        if (command is WalletCommand.CardCommand) listener?.invoke(isLoggedIn)
    }

    override fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
