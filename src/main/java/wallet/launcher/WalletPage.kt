package wallet.launcher

import com.garravio.sdk.wallet.WalletIdType

/** A wallet page the app opens; a pending navigation's URL names it by its class's simple name (its host). */
sealed class WalletPage {
    object Home : WalletPage()

    /** A card of the member ([idType], [id]) in the wallet. */
    class Card(val idType: WalletIdType, val id: String?) : WalletPage()

    class WebPage(val url: String?) : WalletPage()

    object Manage : WalletPage()

    object PayOffline : WalletPage()

    object Settings : WalletPage()

    class ExternalLink(val url: String?) : WalletPage()
}
