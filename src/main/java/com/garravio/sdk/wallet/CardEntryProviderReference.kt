/*
 * Callback that routes card entry by provider name: "Default" sets a fixed card URL, and any other
 * name starts a provider coroutine.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.ui.WalletHomeViewModel

internal class CardEntryProviderReference(private val viewModel: WalletHomeViewModel) : (String) -> Unit {
    override fun invoke(provider: String) {
        if (provider == "Default") {
            viewModel.cardUrl.value = "${viewModel.config.baseUrl}wallet/credit-card"
        } else {
            with(viewModel) {
                loading.value = true
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                this.viewModelScope.launch {
                    CardEntryProviderCoroutine(viewModel, provider).invoke()
                }
            }
        }
    }
}
