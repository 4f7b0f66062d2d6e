package app.wallet.ui

import com.garravio.sdk.wallet.HostActivity
import com.garravio.sdk.wallet.data.paytype.PayType

/** The stored-value page's card choice to show: the methods of [type] ([list], their labels), [index] the chosen one. */
data class SelectionEvent(val type: PayType, val index: Int, val list: List<String>)

/** The card choice's titles, under the name CardSwitchDialogHandler reads them by. */
object CouponProductView {
    val stored_value_select_card get() = R.string.stored_value_select_card
    val stored_value_select_credit_card get() = R.string.stored_value_select_credit_card
}

/** A credit card chosen in the list pays the top-up. */
internal class CreditCardConfirm(private val fragment: HostActivity) : (Int) -> Unit {
    override fun invoke(index: Int) = fragment.viewModel.selectMethod(index)
}

/** A stored-value card chosen in the list pays the top-up (the page lists credit cards only: nothing posts a stored-value choice yet). */
internal class StoredValueConfirm(private val fragment: HostActivity) : (Int) -> Unit {
    override fun invoke(index: Int) = fragment.viewModel.selectMethod(index)
}
