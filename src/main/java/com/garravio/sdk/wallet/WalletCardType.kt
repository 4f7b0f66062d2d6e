package com.garravio.sdk.wallet

/** The kinds of card the app shows in the wallet, under the card manager's name (WalletIdType). */
typealias WalletCardType = WalletIdType
