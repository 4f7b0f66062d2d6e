/*
 * Loads the instalment options for one credit-card pay method and writes them back into the view
 * model's pay-method list. It raises the loading flag, then passes the repository fetch to
 * handleResult with error, exception and completion handlers. On success it rebuilds the list and
 * replaces only the matching instalment method with a copy that holds the fetched instalments and
 * a default selection.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.InstallmentPayMethod
import app.wallet.ui.PayMethod
import app.wallet.ui.PayMethodList

suspend fun ConfirmToPayViewModel.getCreditCardInstalments(
    method: InstallmentPayMethod,
    id: String,
    payMethods: List<PayMethod>,
    forceUpdateSelected: Boolean
) {
    this.isLoading.value = true
    // Server error codes match ServerErrorCode names without regard to case, and an unknown code
    // falls back to SystemError. NotFound maps to MethodNotFound; every other code maps to
    // SystemFatalError.
    handleResult(
        this,
        this.repository.fetchCreditCardInstalments(this.token, this.session.customerId, method.id, id),
        onError = { errorResponse ->
            val errorCode = ServerErrorCode.values().find { error: ServerErrorCode -> error.name.equals(errorResponse.detail.code, true) }
                ?: ServerErrorCode.SystemError
            this.errorState.value = when (errorCode) {
                ServerErrorCode.NotFound -> PayErrorCode.MethodNotFound
                else -> PayErrorCode.SystemFatalError
            }
        }, onException = {
            this.errorState.value = PayErrorCode.SystemFatalError
        }, onComplete = {
            this.isLoading.value = false
        }) { cardDetailResponse ->
            this.payMethods.value = PayMethodList(forceUpdateSelected, payMethods.map { payMethod ->
                if (payMethod == method && payMethod is InstallmentPayMethod) {
                    // installments can be null, and then the selection is null. An empty list also
                    // gives a null selection; otherwise the first entry is chosen, so [a, b]
                    // selects a.
                    cardDetailResponse.details.installments.let {
                        payMethod.copyWith(
                            isInstallmentLoading = false,
                            installments = it,
                            installmentSelection = it?.firstOrNull()
                        )
                    }
                } else payMethod
            })
        }
}
