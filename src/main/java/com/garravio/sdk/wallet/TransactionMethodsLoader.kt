/*
 * Loads the pay methods for a transaction into ConfirmToPayViewModel. It raises the loading flag,
 * fetches methods from the repository, and on success turns each item into an InstallmentPayMethod
 * or a CardPayMethod, dropping other types. If a default installment card and a pending payment
 * both exist, it hands the list to CreditCardInstalmentsCoroutine. If there is no default
 * installment card, it publishes the list directly. A failure sets a fatal pay error code.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch
import walletsdk.CardPayMethod
import app.wallet.ui.ErrorData
import app.wallet.ui.InstallmentPayMethod
import app.wallet.ui.PayMethodList

/**
 * This is a suspending function, so callers need a coroutine. When installmentPaymentId is
 * present, it is sent as the last fetch argument in place of the pending payment amount.
 */
internal suspend fun getTransactionMethods(
    viewModel: ConfirmToPayViewModel,
    installmentPaymentId: Int?,
) {
    with(viewModel) {
        loading.value = true
        val result = repository.fetchPayMethods(
            token,
            account.accountId,
            null,
            "transaction",
            if (installmentPaymentId != null) {
                "$installmentPaymentId"
            } else {
                // This is null when no payment is pending, so the fetch then receives null here.
                pendingPayment.value?.amount?.toString()
            },
        )
        // Both error callbacks map any failure to SystemFatalError, and the lambda after null
        // clears the loading flag set above.
        CollectFlowHelper.collect(
            this,
            result,
            { e: ErrorData ->
                errorCode.value = PayErrorCode.SystemFatalError
            },
            { ex: Exception ->
                errorCode.value = PayErrorCode.SystemFatalError
            },
            null,
            { loading.value = false },
        ) { payMethodsResponse: PayMethodsResponse ->
            val payMethods = payMethodsResponse.items.mapNotNull { payMethodResponse ->
                when (val payType = PayType.fromCode(payMethodResponse.typeCode)) {
                    // A credit card whose details are not CreditCardAmount becomes null, and
                    // mapNotNull drops it.
                    PayType.CreditCard -> (payMethodResponse.details as? CreditCardAmount)?.let { details ->
                        // Masked card number built from both masked parts
                        val maskedStartDigits = details.maskedStart.padEnd(8, '*').toList()
                        InstallmentPayMethod(
                            payMethodResponse.id,
                            payMethodResponse.isDefault,
                            payType,
                            payMethodResponse.isEnabled,
                            details.cardId,
                            details.expiryDate,
                            (maskedStartDigits + details.maskedEnd.padStart(8, '*').toList()).joinToString(" "),
                            null,
                            details.pageChangeObserver?.observerAtGroupEnd,
                            null,
                        )
                    }

                    PayType.StoredValue -> {
                        // A details type mismatch still yields a method, with amount 0, an empty
                        // title and a null subtitle.
                        val details = payMethodResponse.details as? CardTransactionType
                        CardPayMethod(
                            payMethodResponse.id,
                            payMethodResponse.isDefault,
                            payType,
                            details?.amount ?: 0,
                            Currency.CountryCodeCompanion.fromCountryCode(details?.currencyCode),
                            details?.title ?: "",
                            details?.subtitle,
                        )
                    }

                    else -> null
                }
            }
            // Disabled cards stay in the list; this flag only records that at least one exists.
            val hasDisabledCard = payMethods.any {
                it is InstallmentPayMethod && !it.isEnabled
            }
            // The run branch executes only when no default installment card exists, because also
            // returns the card even when no payment is pending.
            payMethods.filterIsInstance<InstallmentPayMethod>().firstOrNull { it.isDefault }
                ?.also { installmentCard ->
                    pendingPayment.value?.also { paymentDetail ->
                        viewModelScope.launch {
                            CreditCardInstalmentsCoroutine(
                                viewModel,
                                installmentCard,
                                paymentDetail.amount.toString(),
                                payMethods,
                                hasDisabledCard,
                            ).invoke()
                        }
                    }
                }
                ?: run {
                    viewModel.payMethods.value = PayMethodList(
                        hasDisabledCard,
                        payMethods,
                    )
                }
        }
    }
}
