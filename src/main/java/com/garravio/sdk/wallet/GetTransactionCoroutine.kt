/*
 * Fetches one transaction by id and origin, then turns its status into view model state: the
 * loading flag, an error state or a view state. The GetTransactionAction result goes through
 * handleResult. Its error callbacks set SystemFatalError, and its onFinished sets isLoading to
 * false. On success, the amounts, payment method and expiry date are formatted first, and then the
 * status picks the outcome. A PaymentSuccessful status from a WalletTransactionId origin waits 1.5
 * seconds and launches one more query with resubmit set, so the transaction is fetched at most
 * twice.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType2
import app.wallet.ui.ErrorData
import app.wallet.ui.GetTransactionAction
import app.wallet.ui.TransactionOrigin
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The relaunch below passes resubmit = true. When it is true, a PaymentSuccessful status is
 * reported as a fatal error instead of being queried again.
 */
suspend fun getTransactionCoroutine(
    transactionOrigin: TransactionOrigin,
    viewModel: StoredValueViewModel,
    transactionId: String,
    shouldShowTransactionLoading: Boolean,
    resubmit: Boolean
) {
    // This only switches loading on. onFinished below sets isLoading to false whether or not this
    // call set it.
    if (shouldShowTransactionLoading) viewModel.isLoading.value = true

    // The origin is sent by its enum name, so WalletTransactionId is sent as the string
    // "WalletTransactionId".
    val getTransactionFlow: ApiResult<TransactionResponse3> = result(
        GetTransactionAction(
            repository = viewModel.repository,
            walletId = viewModel.walletId,
            merchantId = viewModel.config.merchantId,
            transactionOrigin = transactionOrigin.name,
            transactionId = transactionId
        )
    )

    handleResult(
        viewModel,
        getTransactionFlow,
        { errorData: ErrorData ->
            val errorCode = errorData.error.code.let { code ->
                ErrorCode.fromCode(code)
            }
            // Every API error ends in SystemFatalError, whatever its code.
            viewModel.errorState.value = ErrorState.SystemFatalError
        },
        onGenericError = { exception: Exception ->
            viewModel.errorState.value = ErrorState.SystemFatalError
        },
        onFinished = {
            viewModel.isLoading.value = false
        },
        onSuccess = { transactionResponse: TransactionResponse3 ->
            val currency = Currency.fromCode(transactionResponse.currencyCode)
            val expireDate = transactionResponse.expireDate
                ?.let { parseIsoDate(it) }

            val expireDateString = expireDate
                ?.let { date ->
                    SimpleDateFormat(
                        "yyyy/MM/dd HH:mm:ss",
                        Locale.ROOT
                    ).format(date)
                }

            val transactionForeignAmount = formatCurrency(transactionResponse.amount, currency)
            val cardTransactionData = transactionResponse.payAmount as? CardTransactionType
            val walletTransactionAmount = cardTransactionData?.amount
                ?.let { formatCurrency(it, currency) }
            val transactionMethod =
                PayType2.values().firstOrNull { it.name.equals(transactionResponse.payTypeName, ignoreCase = true) }

            val transactionStatus = TransactionStatus.fromCode(transactionResponse.statusCode)

            when (transactionStatus) {
                // Fail and Cancel share one path for every origin: clear loading, reset the
                // passcode and show the failure view.
                TransactionStatus.Fail,
                TransactionStatus.Cancel -> {
                    viewModel.clearLoading()
                    viewModel.resetPasscode()
                    viewModel.viewState.value = TransactionViewState.failure
                    return@handleResult
                }

                // This is the only branch that can fall through past the when to the re-query
                // launch. Every other branch returns from the lambda first.
                TransactionStatus.PaymentSuccessful -> {
                    // Other origins return here without changing any state.
                    if (transactionOrigin != TransactionOrigin.WalletTransactionId) return@handleResult
                    // On the second query, a status still at PaymentSuccessful becomes a fatal
                    // error, which ends the polling.
                    if (resubmit) {
                        viewModel.errorState.value = ErrorState.SystemFatalError
                        return@handleResult
                    } else {
                        // Waits 1500 ms, then leaves the when and reaches the launch below.
                        delay(1500L)
                    }
                }

                // Pending from a WalletTransactionId origin is fatal, and other origins return
                // without changing state.
                TransactionStatus.Pending -> {
                    if (transactionOrigin != TransactionOrigin.WalletTransactionId) return@handleResult
                    viewModel.errorState.value = ErrorState.SystemFatalError
                    return@handleResult
                }

                // Success is handled the same way for every origin.
                TransactionStatus.Success -> {
                    viewModel.clearLoading()
                    viewModel.resetPasscode()
                    // The amount is payAmount formatted in the response currency, or empty if
                    // payAmount is not a CardTransactionType. The date is expireDate shown as
                    // yyyy/MM/dd HH:mm:ss in Locale.ROOT, or null. The method is the PayType2
                    // whose name matches payTypeName ignoring case, or null.
                    viewModel.viewState.value = TransactionViewState.TransactionSuccessState(
                        amount = walletTransactionAmount.orEmpty(),
                        foreignAmount = transactionForeignAmount,
                        transactionMethod = transactionMethod,
                        reference = transactionResponse.reference,
                        date = expireDateString
                    )

                    return@handleResult
                }

                else -> {
                    // Any other status is handled like Pending.
                    if (transactionOrigin != TransactionOrigin.WalletTransactionId) return@handleResult
                    viewModel.errorState.value = ErrorState.SystemFatalError
                    return@handleResult
                }
            }

            // Query the transaction once more; a second PaymentSuccessful result is reported as an error
            viewModel.viewModelScope.launch {
                // This runs as a new coroutine, so the current call returns without waiting for
                // it. Because resubmit is true, the nested call never launches another query.
                getTransactionCoroutine(
                    transactionOrigin = transactionOrigin,
                    viewModel = viewModel,
                    transactionId = transactionId,
                    shouldShowTransactionLoading = shouldShowTransactionLoading,
                    resubmit =  true
                )
            }
        }
    )

}
