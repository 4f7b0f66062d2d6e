package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment

/** The failed-payment dialog's button: a new pay code for the same card. */
class PaymentFailListener(private val fragment: WalletFragment) : () -> Unit {
    override fun invoke() {
        fragment.payOfflineViewModelOf().generatePayCode()
    }
}
