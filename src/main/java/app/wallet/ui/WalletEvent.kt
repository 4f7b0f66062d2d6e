package app.wallet.ui

/** What the wallet ended with, for the host: its result code (a PayResultType name) and error message. */
data class WalletEvent(val resultCode: String, val errorMessage: String)
