package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.ErrorData
import app.wallet.ui.InstallmentPayMethod
import app.wallet.ui.PendingPaymentData
import app.wallet.ui.PendingPaymentsFetcher
import app.wallet.ui.WalletSession
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/**
 * The confirm-to-pay page's state: the pending online payment ([payOrder]), the methods that can pay
 * it ([payMethods], a card with its instalments), loading, errors and the payment's outcome
 * ([cardsState], or a [qrCode] while it is pending). Its calls are the [wallet]'s user's.
 */
class ConfirmToPayViewModel : CollectFlowHelper() {
    lateinit var wallet: SettingsViewModel
    val repository get() = wallet.repository
    val token get() = wallet.token
    val merchantId get() = wallet.token
    val member get() = WalletMember(wallet.userUuid)
    val account get() = WalletPayAccount(wallet.userUuid)
    val session get() = WalletSession(wallet.userUuid)

    /** The passcode's grant the payment is confirmed with. */
    var grant: String? = null
    var payToken: String? = null
    val errorCode = MutableLiveData<PayErrorCode?>()
    val errorState get() = errorCode
    val confirmedToken = MutableLiveData<String>()
    val loading = MutableLiveData(false)
    val isLoading get() = loading
    val pendingPayment = MutableLiveData<PendingPaymentsResponse?>()
    val payment get() = pendingPayment
    val payOrder = MutableLiveData<PayOrder?>()
    /** The pending payment as the sheet shows it: its amount formatted, its expiry. */
    internal val pendingData = MutableLiveData<PendingPaymentData?>()
    val payMethods = MutableLiveData<app.wallet.ui.PayMethodList?>()
    val payMethodList get() = payMethods
    val cardsState = MutableLiveData<CardsState?>()
    val qrCode = MutableLiveData<String?>()
    var transactionId: String = UUID.randomUUID().toString()
    var receiptNumber: String? = null
    var pendingMessage: String? = null

    suspend fun confirmToPay(token: String) {
        confirmedToken.value = token
    }

    fun resetGrant() {
        grant = null
    }

    /** Loads the pending payment of [code], then the methods that can pay it. */
    fun load(code: String) {
        loading.value = true
        viewModelScope.launch {
            val answer = result { PendingPaymentsFetcher(repository, code)() }
            handleResult(answer, handler = { errorCode.value = PayErrorCode.SystemFatalError }, requestFailure = {
                errorCode.value = PayErrorCode.SystemFatalError
            }, completedHandler = { loading.value = false }) { pending ->
                pendingPayment.value = pending
                payOrder.value = PayOrder(pending.paymentCode, pending.amount, Currency.fromCode(pending.currency))
                val expiry = pending.expiresAt?.parseIsoDate()
                pendingData.value = PendingPaymentData(
                    expiry?.let { SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ROOT).format(it) }.orEmpty(), expiry?.time ?: 0L,
                    Currency.fromCode(pending.currency), pending.amount, pending.tradeId.orEmpty(), pending.status.orEmpty(), pending.returnUrl
                )
                viewModelScope.launch { loadTransactionMethods(null) }
            }
        }
    }

    suspend fun loadTransactionMethods(installmentPaymentId: Int?) = getTransactionMethods(this, installmentPaymentId)

    /** Chooses [count] instalments for [method]. */
    fun selectInstallment(method: InstallmentPayMethod, count: Int) {
        val list = payMethods.value ?: return
        payMethods.value = list.copy(methods = list.methods.map { if (it == method) method.copy(installmentSelection = count) else it })
    }

    /** [handleResult] with the pay call's callbacks; [completedHandler] runs after any outcome. */
    fun <T> handleResult(
        result: PasscodeCheckResult<T>,
        handler: (ErrorData) -> Unit,
        requestFailure: (Exception) -> Unit,
        completedHandler: () -> Unit,
        successHandler: (T) -> Unit
    ) = CollectFlowHelper.collect(this, result, handler, requestFailure, null, completedHandler, successHandler)

    /** [handleResult] for [viewModel] with the instalments call's callbacks. */
    fun <T> handleResult(
        viewModel: CollectFlowHelper,
        result: PasscodeCheckResult<T>,
        onError: (ErrorData) -> Unit,
        onException: (Exception) -> Unit,
        onComplete: () -> Unit,
        onSuccess: (T) -> Unit
    ) = CollectFlowHelper.collect(viewModel, result, onError, onException, null, onComplete, onSuccess)
}
