package walletsdk

import app.wallet.ui.PayMethod
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.data.paytype.PayType

/** The stored-value account as a way to pay: its balance ([amount], in [currency]'s minor units) and labels. */
data class CardPayMethod(
    override val id: String,
    override val isDefault: Boolean,
    override val payType: PayType,
    val amount: Int,
    val currency: Currency,
    val title: String,
    val subtitle: String?,
    override val isSelected: Boolean = false
) : PayMethod() {
    override val isEnabled get() = true

    override fun copyWithSelected(selected: Boolean) = copy(isSelected = selected)
}
