/*
 * Drives an offline payment screen by keeping a PayOfflineState in LiveData, with separate
 * LiveData for the passcode request, add-card request, loading, errors, QR image and transaction
 * outcome. Choosing a pay type or card records a pending value, then either raises the passcode
 * request when no paymentCode is held or calls generatePayCode. generatePayCode stops old polling
 * and countdown, writes the chosen type and card index into the state, and launches
 * PayCodeCoroutine with the card's identifier and the paymentCode; it fetches payment methods when
 * the state has no cards for the type. getTransaction turns a looked-up transaction status into a
 * LoadingState.
 */
package com.garravio.sdk.wallet

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.wallet.ui.CreditCardState
import payoffline.InitialDataLoader
import app.wallet.ui.PayCodeCoroutine
import app.wallet.ui.CodeCountdownTimer as PayCodeTimer
import payoffline.PayOfflineEvent
import app.wallet.ui.PayOfflineRepository
import app.wallet.ui.PayOfflineState
import app.wallet.ui.PayOfflineStoredValueState
import app.wallet.ui.ErrorData as ResultError

/**
 * 付款視圖模型
 */
class PayOfflineViewModel(
    val repo: PayOfflineRepository,
    val accessToken: String,
    val user: WalletUser
) : CollectFlowHelper() {
    /**
     * Default state whose callbacks route UI events back into this view model; used as the
     * fallback whenever _state has no value yet.
     */
    val initialState = PayOfflineState(
        storedValue = PayOfflineStoredValueState(
            onSelect = { index -> onStoredValueCardSelect(index) },
            onEntryClick = { storedCard ->
                selectedStoredCard.value = storedCard.uuid
            }
        ),
        creditCard = CreditCardState(
            onInstalmentClick = { instalment ->
                selectedInstalment.value = instalment
            },
            onAddCard = {
                _addCreditCardRequested.value = true
            },
            onSelect = { index -> onCreditCardSelect(index) }
        )
    )

    /**
     * Starts empty until something sets it, so readers fall back to initialState.
     */
    private val _state = MutableLiveData<PayOfflineState>()
    val state = _state

    val events = MutableLiveData<PayOfflineEvent>()

    val isLoading = MutableLiveData<Boolean>()

    val payCodeText = MutableLiveData<String>()
    private val _qrImage = MutableLiveData<ImageBitmap>()
    val qrImageLive: LiveData<ImageBitmap> = _qrImage

    private val _passcodeRequired = MutableLiveData<Boolean>()
    val passcodeRequiredLive = _passcodeRequired

    private val _addCreditCardRequested = MutableLiveData<Boolean>()
    val addCreditCardRequestedLive: LiveData<Boolean> = _addCreditCardRequested

    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingStateLive: LiveData<LoadingState> = _loadingState

    private val _payError = MutableLiveData<PayOfflineError>()
    val payErrorLive = _payError

    val selectedInstalment = MutableLiveData<String>()

    val selectedStoredCard = MutableLiveData<String>()

    /**
     * These pending choices survive a passcode request and are read, then cleared, by the next
     * generatePayCode call.
     */
    private var selectedPayType: PayType? = null
    private var pendingStoredCardIndex: Int? = null
    private var pendingCreditCardIndex: Int? = null
    /** The grant the passcode page gave (WalletFragment hands it on); without one, pay codes ask for the passcode. */
    var paymentCode: String? = null
    private var requestId: String = UUID.randomUUID().toString()

    /**
     * Only released here: clearCountdown cancels the timer but keeps the reference, while
     * cancelPolling cancels the job and nulls it.
     */
    internal var countDownTimer: PayCodeTimer? = null
    internal var pollJob: Job? = null

    init {
        // Launched in viewModelScope, so loading begins at construction and is cancelled with the
        // view model.
        viewModelScope.launch(block = InitialDataLoader(this))
    }

    /**
     * Only checks that the card list is non-null, so an empty list still counts as data;
     * generatePayCode relies on this to report an empty credit card list instead of fetching
     * again.
     */
    fun hasPayTypeData(type: PayType): Boolean {
        val current = _state.value
        return when (type) {
            PayType.StoredValue -> current?.storedValue?.cards != null
            PayType.CreditCard -> current?.creditCard?.cards != null
        }
    }

    /**
     * The type is stored before the passcode check so that it is not lost while the passcode is
     * being asked for.
     */
    fun selectPayType(type: PayType) {
        selectedPayType = type
        if (paymentCode == null) {
            _passcodeRequired.value = true
            return
        }
        if (hasPayTypeData(type)) {
            generatePayCode()
        } else {
            fetchPaymentMethods(type)
        }
    }

    /**
     * Same pattern as selectPayType: the index waits in pendingStoredCardIndex until a pay code
     * can be generated.
     */
    private fun onStoredValueCardSelect(index: Int) {
        pendingStoredCardIndex = index
        if (paymentCode == null) {
            _passcodeRequired.value = true
        } else {
            generatePayCode()
        }
    }

    private fun onCreditCardSelect(index: Int) {
        pendingCreditCardIndex = index
        if (paymentCode == null) {
            _passcodeRequired.value = true
        } else {
            generatePayCode()
        }
    }

    /**
     * 重置瞬時狀態
     */
    fun resetTransientState() {
        selectedInstalment.value = null
        _loadingState.value = null
        _payError.value = null
        // Set to false rather than null, unlike the other transient values.
        _addCreditCardRequested.value = false
        selectedStoredCard.value = null
    }

    /**
     * 清除倒數計時並更新狀態
     */
    private fun clearCountdown() {
        countDownTimer?.cancel()
        // canRegeneratePayCode is turned off together with the countdown.
        val current = _state.value ?: initialState
        _state.value = current.copy(
            countdown = null,
            canRegeneratePayCode = false
        )
    }

    /**
     * 取消輪詢任務
     */
    internal fun cancelPolling() {
        pollJob?.cancel()
        pollJob = null
    }

    /**
     * 生成支付碼
     */
    fun generatePayCode() {
        val current = _state.value ?: initialState
        // Pending choices win over the state; for example pendingStoredCardIndex 2 with
        // currentCardIndex 0 gives 2.
        val targetType = selectedPayType ?: current.type
        val desiredStoredCard = pendingStoredCardIndex ?: current.storedValue?.currentCardIndex
        val desiredCreditCard = pendingCreditCardIndex ?: current.creditCard?.currentCardIndex
        // Clear pending values
        selectedPayType = null
        pendingStoredCardIndex = null
        pendingCreditCardIndex = null
        // The old poll and timer stop before the state is reset, so neither can act on the code
        // being replaced.
        cancelPolling() // 清除舊輪詢
        clearCountdown()
        // Card sections are copied only when present; a null storedValue or creditCard stays null.
        _state.value = current.copy(
            type = targetType,
            payImage = null,
            countdown = null,
            canRegeneratePayCode = false,
            storedValue = current.storedValue?.copy(currentCardIndex = desiredStoredCard),
            creditCard = current.creditCard?.copy(currentCardIndex = desiredCreditCard)
        )
        // Stored value resolves to the card's uuid, and a credit card to its id. A disabled credit
        // card gives null, so it goes to the no-selection branch below.
        val desiredValues = when (targetType) {
            PayType.StoredValue ->
                desiredStoredCard?.let { index ->
                    current.storedValue?.cards?.get(index)?.uuid
                }
            PayType.CreditCard ->
                desiredCreditCard
                    ?.let { index ->
                        current.creditCard?.cards?.get(index)
                    }
                    ?.takeUnless { it.isDisabled }
                    ?.id
        }
        // Without a paymentCode nothing further happens here, and no passcode request is raised.
        val code = paymentCode
        if (code != null) {
            if (desiredValues != null) {
                isLoading.value = true
                viewModelScope.launch(block = PayCodeCoroutine(this, desiredValues, code))
            } else if (hasPayTypeData(targetType)) {
                val latest = _state.value
                // Only an empty credit card list under the CreditCard type is reported; an empty
                // stored-value list sets no error.
                if (latest?.creditCard?.cards?.isEmpty() == true && latest.type == PayType.CreditCard) {
                    _payError.value = PayOfflineError.EmptyCreditCard
                }
                // Runs even after the error is set, leaving an empty pay code in the state.
                _state.value = _state.value?.copy(payCode = "")
            } else {
                fetchPaymentMethods(targetType)
            }
        }
    }

    /**
     * 獲取交易信息
     */
    suspend fun getTransaction(qrCode: String) {
        // Looks the transaction up by the scanned code, with "QRCode" as its kind.
        val response = repo.getTransaction(
            accessToken,
            user.userId,
            "QRCode",
            qrCode
        )
        // The first two handlers both report SystemFatalError, the fourth clears isLoading, and
        // the last maps the returned data.
        collect(
            response,
            { error: ResultError ->
                ErrorCode.fromCode(error.body.code)
                _payError.value = PayOfflineError.SystemFatalError
            },
            { 
                _payError.value = PayOfflineError.SystemFatalError
            },
            null,
            { isLoading.value = false },
            { data: PasscodeErrorState ->
                val expiresAtDisplay = data.expiresAt?.let {
                    // An unparseable expiresAt yields a null display string, not an error.
                    val instant = parseIsoDate(it)
                    instant?.let { date ->
                        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT)
                        formatter.format(date)
                    }
                }
                val amountDisplay = formatCurrency(data.amount, Currency.fromCode(data.currencyCode))
                // Any status other than Success, Fail or Cancel leaves the state, polling and
                // countdown untouched.
                when (TransactionStatus.fromCode(data.status)) {
                    TransactionStatus.Success -> {
                        cancelPolling()
                        clearCountdown()
                        // An unknown pay type code falls back to CreditCard, and amountRaw stays
                        // null when payAmount is absent.
                        _loadingState.value = LoadingState.Success(
                            amountDisplay = amountDisplay,
                            amountRaw = data.payAmount?.let { formatCurrency(it, Currency.fromCode(data.currencyCode)) },
                            amountPayType = PayType.fromCode(data.payTypeCode) ?: PayType.CreditCard,
                            amountPayValue = data.payAmount,
                            expiresAtDisplay = expiresAtDisplay,
                            statusDisplay = null
                        )
                    }
                    TransactionStatus.Fail -> {
                        cancelPolling()
                        clearCountdown()
                        // Fail and Cancel produce the same Error state with no amount.
                        _loadingState.value = LoadingState.Error(
                            amountDisplay = null
                        )
                    }
                    TransactionStatus.Cancel -> {
                        cancelPolling()
                        clearCountdown()
                        _loadingState.value = LoadingState.Error(amountDisplay = null)
                    }
                    else -> {}
                }
            }
        )
    }

    /**
     * 獲取支付方式
     */
    private fun fetchPaymentMethods(payType: PayType) {
        isLoading.value = true
        // A null selectedId means no particular card is kept after the fetch.
        viewModelScope.launch(block = PaymentMethodsFetcher(this, payType, null))
    }

    /** PaymentTypeSelector's refresh: the pay type's methods again, keeping the card at [selectedId]. */
    fun paymentMethodsFetcher(payType: PayType, selectedId: Int?) = PaymentMethodsFetcher(this, payType, selectedId)

    /** Set when PaymentTypeSelector's refresh of the methods is done. */
    val action = MutableLiveData<Unit>()
}
