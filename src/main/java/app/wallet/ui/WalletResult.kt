/*
 * Carries a wallet result code, redirect URL and error message as plain strings.
 */
package app.wallet.ui

data class WalletResult(
    val resultCode: String,
    val redirectUrl: String,
    val errorMessage: String
)
