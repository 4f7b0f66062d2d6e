/*
 * Stand-in for the wallet SDK's card types (com.garravio.sdk.wallet.WalletCardType): the card
 * kinds the wallet shows, its page names.
 */
package com.garravio.sdk.wallet

typealias WalletCardType = WalletPage
