/*
 * No-argument action that makes the wallet fragment's view model select credit card as the pay
 * type.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.data.paytype.PayType

internal class SelectCreditCardAction(private val walletFragment: WalletFragment) : () -> Unit {
    override fun invoke() {
        walletFragment.viewModel.selectPayType(payType = PayType.CreditCard)
    }
}
