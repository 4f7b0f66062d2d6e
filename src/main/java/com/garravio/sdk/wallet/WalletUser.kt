package com.garravio.sdk.wallet

/** The signed-in wallet user a page acts for (its uuid). */
data class WalletUser(val userId: String)
