package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.AmountInputViewModel
import app.wallet.ui.PayOfflineRepository
import app.wallet.ui.PollStoredValueLoop
import app.wallet.ui.SelectionEvent
import app.wallet.ui.StoredValueRequestCoroutine
import app.wallet.ui.TransactionOrigin
import com.garravio.sdk.wallet.data.paytype.PayType
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * The stored-value page's view model (= StoredValueViewModel): the grant the passcode screen
 * returned, and a submit that waits for it; the deposit limits (settings), the recommended pay type,
 * the typed amount, the top-up (POST stored-values, paid by the default card) and the check of its
 * transaction (GetTransactionCoroutine), whose result is [viewState].
 */
class PasscodeSettingErrorCode : CollectFlowHelper(), AmountInputViewModel {
    var grant: String? = null
    var isSubmitPending = false
    val grantChanges = MutableLiveData(0)
    val submittedGrant = MutableLiveData<String?>()

    fun onGrantChanged() {
        grantChanges.value = grantChanges.value!! + 1
    }

    fun submit() {
        isSubmitPending = false
        submittedGrant.value = grant
        if (started) topUp()
    }

    lateinit var repository: PayOfflineRepository
    val payOfflineRepository get() = repository
    var sessionToken = ""
    private var userUuid = ""
    private var started = false

    /** GET transactions' token and user. */
    val walletId get() = sessionToken
    val config get() = StoredValueConfig(userUuid)
    val transactionData get() = TransactionData(userUuid)

    override val amountText = MutableLiveData("")
    val isLoading = MutableLiveData(false)
    val loading get() = isLoading
    val errorState = MutableLiveData<ErrorState?>()
    val viewState = MutableLiveData<TransactionViewState?>()
    val settingsResponse = MutableLiveData<SettingsResponse?>()
    val defaultState = StoredValueState()
    val defaultSettings get() = defaultState
    val screenState = MutableLiveData<StoredValueState>()
    val state get() = screenState
    val progress = MutableLiveData<Float>()
    var pendingTransactionId: String? = null

    /** The card choice to show (CardSwitchDialogHandler), null once shown; the listed methods and the one chosen. */
    val cardSwitchEvent = MutableLiveData<SelectionEvent?>()
    private var switchMethods: List<PaymentMethodCard> = emptyList()
    var selectedMethod: PaymentMethodCard? = null

    /** Lists the user's credit cards that can pay the top-up for the card choice, the chosen (else default) one marked. */
    fun switchCard() {
        val type = PayType.CreditCard
        viewModelScope.launch {
            val methods = (repository.fetchPaymentMethods(sessionToken, userUuid, type.name, "") as? PasscodeCheckResult.Success)?.data?.cards.orEmpty().filter { !it.isBlocked }
            switchMethods = methods
            val chosen = methods.indexOfFirst { it.internalId == selectedMethod?.internalId }.takeIf { it >= 0 } ?: methods.indexOfFirst { it.isDefault }
            cardSwitchEvent.value = SelectionEvent(type, chosen, methods.map { method ->
                when (val details = method.details) {
                    is CreditCardDetails -> "${details.creditCardKindCode.orEmpty()} ${details.firstSix.orEmpty()}******${details.accountNumberSuffix} ${details.expDate}"
                    is CardTransactionType -> "${details.title.orEmpty()} ${details.accountNumberMasked.orEmpty()}"
                    else -> method.internalId
                }
            })
        }
    }

    fun onCardSwitchDialogShown() {
        cardSwitchEvent.value = null
    }

    /** The listed method at [index] pays the top-up. */
    fun selectMethod(index: Int) {
        selectedMethod = switchMethods.getOrNull(index) ?: return
    }

    /** Loads the settings and the recommended pay type; a launch's transaction ([id] of [idType]) is checked, a pay code polled. */
    fun start(repository: PayOfflineRepository, token: String, uuid: String, id: String?, idType: IdType?, onlinePage: Boolean) {
        if (started) return
        started = true
        this.repository = repository
        sessionToken = token
        userUuid = uuid
        viewModelScope.launch {
            handleResult(this@PasscodeSettingErrorCode, result { repository.fetchSettings() }, { errorState.value = ErrorState.SystemFatalError },
                onGenericError = FatalErrorHandler(this@PasscodeSettingErrorCode), onFinished = {}) { settingsResponse.value = it }
            RecommendationsFetcher(onlinePage, this@PasscodeSettingErrorCode).invoke(this)
        }
        if (id == null) return
        if (idType == IdType.QRCode) {
            screenState.value = (screenState.value ?: defaultState).copy(storedValueInfo = StoredValueInfo(id))
            viewModelScope.launch { PollStoredValueLoop(this@PasscodeSettingErrorCode).invoke() }
        } else if (idType == IdType.WalletTransactionId) {
            verifyTransaction(id, TransactionOrigin.WalletTransactionId)
        }
    }

    fun selectPayType(type: PayType) {
        screenState.value = (screenState.value ?: defaultState).copy(payType = type)
    }

    fun resetPasscode() {
        grant = null
    }

    fun clearLoading() {
        isLoading.value = false
    }

    fun checkPaymentStatus(payCode: String, origin: TransactionOrigin) {
        viewModelScope.launch { getTransactionCoroutine(origin, this@PasscodeSettingErrorCode, payCode, false, false) }
    }

    fun verifyTransaction(transactionId: String, origin: TransactionOrigin) {
        viewModelScope.launch { getTransactionCoroutine(origin, this@PasscodeSettingErrorCode, transactionId, true, false) }
    }

    /** Tops up the typed amount with the chosen card, else the default credit card; its transaction is then checked. */
    fun topUp() {
        val amount = amountText.value.orEmpty()
        if (amount.isEmpty()) return
        isLoading.value = true
        viewModelScope.launch {
            val cards = repository.fetchPaymentMethods(sessionToken, userUuid, PayType.CreditCard.name, "")
            val card = selectedMethod ?: (cards as? PasscodeCheckResult.Success)?.data?.cards?.firstOrNull { it.isDefault && !it.isBlocked }
            val answer = result {
                StoredValueRequestCoroutine(repository, UUID.randomUUID().toString(), sessionToken, userUuid, amount, card?.internalId, "", "", grant.orEmpty()).storedValue()
            }
            handleResult(this@PasscodeSettingErrorCode, answer, { error ->
                errorState.value = if (ErrorCode.fromCode(error.detail.code) == ErrorCode.DepositLimitExceeded) ErrorState.DepositLimitExceeded else ErrorState.SystemTempError
            }, onGenericError = FatalErrorHandler(this@PasscodeSettingErrorCode), onFinished = { isLoading.value = false }) { stored ->
                pendingTransactionId = stored.transactionId
                verifyTransaction(stored.transactionId, TransactionOrigin.WalletTransactionId)
            }
        }
    }
}
