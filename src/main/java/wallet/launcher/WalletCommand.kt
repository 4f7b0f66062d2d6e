package wallet.launcher

import com.garravio.sdk.wallet.WalletIdType

/** A message to the wallet. */
sealed class WalletCommand {
    /** Show a card of the member in the wallet. */
    class CardCommand(val page: WalletIdType, val cardNumber: String) : WalletCommand()

    companion object {
        /** The card command under the name the card manager gives it. */
        fun ShowCard(type: WalletIdType, cardNumber: String): WalletCommand = CardCommand(type, cardNumber)
    }
}
