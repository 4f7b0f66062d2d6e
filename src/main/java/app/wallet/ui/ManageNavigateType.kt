package app.wallet.ui

import com.garravio.sdk.wallet.EntrySource

/** Where the wallet's manage page leads. */
enum class ManageNavigateType { PayOffline, TradesHistory, Settings, MemberCards, CreditCardManage, AddCreditCard }

/** An app page the wallet hands back to the app: its redirect (`wallet-sdk-result://<section>`), read by the app's launcher. */
enum class WalletSection {
    TradesHistory, MemberCards;

    fun route(source: EntrySource): String = "wallet-sdk-result://$name?source=${source.name}"
}
