package com.garravio.sdk.wallet

/** How the wallet's verify page is shown: with or without its close button, and who hears of it. */
class WalletVerifyConfig {
    var showCloseButton = false
    var listener: WalletVerifyListener? = null
}
