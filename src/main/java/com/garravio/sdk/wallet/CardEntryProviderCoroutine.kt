/*
 * Requests a credit-card entry page for one provider. On success, it publishes the page's redirect
 * address in the view model's cardUrl, which AddCreditCardFragment loads.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.DismissLoadingAction
import app.wallet.ui.FatalErrorHandler
import app.wallet.ui.ForwardedValueLambda
import app.wallet.ui.WalletHomeViewModel

/** Asks the wallet for [provider]'s card entry page (POST payment-methods) and hands its address to the page. */
internal class CardEntryProviderCoroutine(private val viewModel: WalletHomeViewModel, private val provider: String) {
    suspend fun invoke() {
        val wallet = viewModel.wallet
        // API errors are turned into field states by TextFieldState.fromCode, freezes go to
        // FatalErrorHandler, and a session expiry only clears loading. Every other outcome runs
        // inside DismissLoadingAction.
        viewModel.handleResult(
            result { wallet.repository.serviceProvider.api().addPaymentMethod(wallet.token, wallet.userUuid, AddPaymentMethodRequest("CreditCard", provider = provider)) },
            error = { DismissLoadingAction(viewModel) { ForwardedValueLambda(viewModel, TextFieldState::fromCode).invoke(it) }.invoke() },
            freeze = { DismissLoadingAction(viewModel) { FatalErrorHandler(viewModel).invoke(it) }.invoke() },
            sessionExpired = { viewModel.loading.value = false },
            success = { DismissLoadingAction(viewModel) { viewModel.cardUrl.value = it.redirectUrl }.invoke() }
        )
    }
}
