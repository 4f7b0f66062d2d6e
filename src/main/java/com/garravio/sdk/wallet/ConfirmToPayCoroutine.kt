/*
 * Submits a payment for the view model's current order with its selected method and turns the
 * server reply into view model state. pay reads the order and the selected method, turns loading
 * on, calls repository.pay, then hands the result to handleResult with four callbacks. The error
 * handler maps server codes to a PayError. requestFailure sets a fatal error. completedHandler
 * clears loading. The success handler picks a cards state or a QR code from the reply status.
 * viewModel.transactionId is replaced with a new UUID after every server reply, whether error or
 * success, but not after a request failure.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.InstallmentPayMethod
import com.garravio.sdk.wallet.data.paytype.PayType
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/**
 * The constructor's transactionId is sent as clientTrxId, while viewModel.transactionId is sent as
 * transactionId; only the latter is regenerated here.
 */
class ConfirmToPayCoroutine(
    private val viewModel: ConfirmToPayViewModel,
    private val transactionId: String
) {
    suspend fun pay() {
        // Without an order or a selected method this returns before loading is set, so nothing
        // happens on screen.
        val payOrder = viewModel.payOrder.value ?: return
        // Only the first method flagged isSelected is used; any later flagged methods are ignored.
        val payMethod = viewModel.payMethodList.value?.methods?.firstOrNull { it.isSelected }
            ?: return

        // The count is null for every non-installment method, and also for an InstallmentPayMethod
        // that has no installment chosen.
        val numberOfInstallments = when (payMethod) {
            is InstallmentPayMethod -> payMethod.installment?.count
            else -> null
        }

        // Set only after both guards pass, and cleared only by the completedHandler given to
        // handleResult.
        viewModel.loading.value = true

        val payResult = viewModel.repository.pay(
            transactionId = viewModel.transactionId,
            merchantId = viewModel.merchantId,
            memberId = viewModel.member.memberId,
            clientTrxId = transactionId,
            tradeId = payOrder.tradeId,
            payMethodId = payMethod.id,
            payAmount = payOrder.amount,
            payCurrency = payOrder.currency.code,
            numberOfInstallments = numberOfInstallments
        )

        // The error handler matches the reply code against ServerErrorCode names ignoring case,
        // and falls back to SystemError when nothing matches. For example, "grantincorrect"
        // becomes GrantIncorrect: the handler sets that PayError, resets the grant and issues a
        // new viewModel.transactionId.
        viewModel.handleResult(
            payResult,
            handler = { error ->
                val serverErrorCode = ServerErrorCode.values()
                    .firstOrNull { it.name.equals(error.response.code, ignoreCase = true) }
                    ?: ServerErrorCode.SystemError

                // Server codes without a dedicated message are shown as a fatal error
                viewModel.errorCode.value = when (serverErrorCode) {
                    ServerErrorCode.TransactionExist -> PayError.TransactionExist
                    ServerErrorCode.GrantIncorrect -> PayError.GrantIncorrect
                    ServerErrorCode.InvalidNumberOfInstallments -> PayError.InvalidNumberOfInstallments
                    ServerErrorCode.NumberOfInstallmentsNotSupport -> PayError.NumberOfInstallmentsNotSupport
                    else -> PayError.SystemFatalError
                }

                if (serverErrorCode == ServerErrorCode.GrantIncorrect)
                    viewModel.resetGrant()

                viewModel.transactionId = UUID.randomUUID().toString()
            },
            requestFailure = {
                viewModel.errorCode.value = PayError.SystemFatalError
            },
            completedHandler = {
                viewModel.loading.value = false
            },
            successHandler = {
                viewModel.transactionId = UUID.randomUUID().toString()
                val date = it.isoDate?.isoParse()
                val dateString = date?.let { d ->
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(d)
                }

                viewModel.receiptNumber = it.receiptNumber

                val status = PayStatus.values().firstOrNull { ps -> ps.name == it.status }
                when (status) {
                    // Unlike the error match, status must equal a PayStatus name exactly, so an
                    // unknown or null status falls to the else branch and shows an Error card.
                    // Before this point the handler has already issued a new transaction id,
                    // formatted isoDate as yyyy/MM/dd HH:mm:ss in Locale.ROOT (null when absent)
                    // and stored receiptNumber, whatever the status.
                    PayStatus.Success -> {
                        // The order amount is formatted with the reply's currency code, not the
                        // order's own currency. The reply's pay type is used unless
                        // PayType.fromCode gives null, in which case the selected method's type is
                        // used.
                        viewModel.cardsState.value = CardsState.Success(
                            orderAmount = payOrder.amount.formatCurrency(
                                Currency.fromCode(
                                    it.currencyCode
                                )
                            ),
                            payAmount = it.amount.formatCurrency(Currency.fromCode(it.currencyCode)),
                            payType = PayType.fromCode(it.payTypeCode) ?: payMethod.payType,
                            paidAmount = it.payAmount,
                            dateTime = dateString,
                            storeName = it.message
                        )
                    }
                    PayStatus.Fail -> {
                        viewModel.cardsState.value = CardsState.Failed(it.message)
                    }
                    PayStatus.Pending -> {
                        val qrCode = it.qrCode

                        // A Pending reply without a QR code becomes an Error card. With a QR code,
                        // cardsState is left unchanged and the message and code are published
                        // instead.
                        if (qrCode.isNullOrEmpty()) {
                            viewModel.cardsState.value = CardsState.Error(it.message)
                        } else {
                            // Written before qrCode.value, so the message is already in place when
                            // qrCode changes.
                            viewModel.pendingMessage = it.message
                            viewModel.qrCode.value = qrCode
                        }
                    }
                    else -> viewModel.cardsState.value = CardsState.Error(it.message)
                }
            }
        )
    }
}
