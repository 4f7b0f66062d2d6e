/*
 * Handles a pay-method selection on ConfirmToPayViewModel by rebuilding the method list, with
 * entries equal to the chosen method marked selected and all others unselected. The rebuilt list
 * is then published to payMethods. The exception is a chosen InstallmentPayMethod with no
 * installments yet: in that case it instead launches CreditCardInstalmentsCoroutine with the
 * payment amount and the rebuilt list.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.InstallmentPayMethod
import app.wallet.ui.PayMethod
import kotlinx.coroutines.launch

class SelectMethodReference(private val receiver: ConfirmToPayViewModel) : (PayMethod) -> Unit {
    override fun invoke(method: PayMethod) {
        val payMethodsData = receiver.payMethods
        var list: List<PayMethod>? = null
        val iterable = payMethodsData.value?.methods
        var installmentMethod: InstallmentPayMethod? = null
        if (iterable != null) {
            val updatedList = ArrayList<PayMethod>()
            for (payMethod in iterable) {
                val updatedPayMethod = if (payMethod == method) {
                    val updatedPayMethod = payMethod.copyWithSelected(true)
                    // If several entries equal the chosen method, the last such instalment entry
                    // is the one passed on.
                    if (updatedPayMethod is InstallmentPayMethod && updatedPayMethod.installments == null) {
                        installmentMethod = updatedPayMethod
                    }
                    updatedPayMethod
                } else payMethod.copyWithSelected(false)
                updatedList.add(updatedPayMethod)
            }
            list = updatedList
        }
        if (list == null) list = emptyList()
        if (installmentMethod == null) {
            val currentPayMethodsData = receiver.payMethods
            currentPayMethodsData.setValue(currentPayMethodsData.value?.copy(methods = list))
            return
        }
        val paymentData = receiver.payment
        val payment = paymentData.value
        // Without a loaded payment the instalment path does nothing, so the new selection is not
        // published either.
        if (payment != null) {
            val amount = payment.amount.toString()
            val multiSelect = (payMethodsData.value?.multiSelect == true)
            receiver.viewModelScope.launch(
                block = CreditCardInstalmentsCoroutine(
                    receiver,
                    installmentMethod,
                    amount,
                    list,
                    multiSelect,
                    null
                )
            )
        }
    }
}
