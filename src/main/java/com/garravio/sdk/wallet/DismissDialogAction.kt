/*
 * Callable that dismisses the wallet dialog it was built with.
 */
package com.garravio.sdk.wallet

class DismissDialogAction2(private val dialog: WalletDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
