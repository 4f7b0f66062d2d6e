/*
 * Stand-in for the wallet SDK's page names (com.garravio.sdk.wallet.WalletPage), which can't be
 * had here: the pages the app opens in the wallet.
 */
package com.garravio.sdk.wallet

enum class WalletPage { MembershipCard }
