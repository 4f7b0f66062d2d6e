package wallet.launcher

import com.garravio.sdk.wallet.WalletPage

/** A message to the wallet. */
sealed class WalletCommand {
    /** Show a card of the member in the wallet. */
    class CardCommand(val page: WalletPage, val cardNumber: String) : WalletCommand()
}
