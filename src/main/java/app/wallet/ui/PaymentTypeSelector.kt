/*
 * Acts on the offline-pay view model's current pay type. For credit cards it asks for a pay code.
 * For stored value it refetches payment methods in the background, keeping the selected card
 * index. Any other type does nothing.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch

class PaymentTypeSelector(
    private val screen: WalletFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = screen.payOfflineViewModelOf()
        // initialState stands in until state holds a value; the !! throws if both are null.
        val state = (viewModel.state.value ?: viewModel.initialState)!!
        when (state.type) {
            PayType.CreditCard -> viewModel.generatePayCode()
            PayType.StoredValue -> {
                val selectedIndex = state.storedValue?.currentCardIndex
                // Loading is raised before the coroutine starts; nothing in this method clears it.
                viewModel.isLoading.value = true
                // When the fetch completes, its result is posted to action.
                viewModel.viewModelScope.launch {
                    viewModel
                        .paymentMethodsFetcher(PayType.StoredValue, selectedIndex)
                        .invoke()
                        .also { viewModel.action.value = it }
                }
            }
            else -> Unit
        }
    }
}
