package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData
import app.wallet.ui.InstallmentPayMethod
import app.wallet.ui.PayMethod
import app.wallet.ui.PayOfflineRepository
import com.garravio.sdk.wallet.data.paytype.PayType
import com.squareup.moshi.Json
import kotlinx.coroutines.CoroutineScope

/** A payment's status as the payments call answers it. */
enum class PayStatus { Success, Fail, Pending }

/** How a confirmed payment ended: paid (its amounts, pay type, time and store), refused, or failed. */
sealed class CardsState {
    data class Success(
        val orderAmount: String,
        val payAmount: String,
        val payType: PayType,
        val paidAmount: Int?,
        val dateTime: String?,
        val storeName: String?
    ) : CardsState()

    data class Failed(val message: String?) : CardsState()
    data class Error(val message: String?) : CardsState()
}

/** The order to pay: the pending payment's code ([tradeId]), its amount in [currency]'s minor units. */
data class PayOrder(val tradeId: String, val amount: Int, val currency: Currency)

/** The wallet user as the pay calls name it. */
class WalletMember(val memberId: String)
class WalletPayAccount(val accountId: String)

/** The payment methods that can pay a transaction (GET payment-methods?scope=transaction). */
data class PayMethodsResponse(val items: List<PayMethodResponse>) : app.wallet.ui.BaseModel()

/** One method: its pay type, default and usable flags, and its details by pay type. */
data class PayMethodResponse(val id: String, val typeCode: String, val isDefault: Boolean, val isEnabled: Boolean, val details: Any?)

/** A credit card's details: brand, expiry, its first and last digits and its bank. */
data class CreditCardAmount(
    @Json(name = "creditCardKindCode") val cardId: String? = null,
    @Json(name = "expDate") val expiryDate: String? = null,
    @Json(name = "firstSix") val maskedStart: String = "",
    @Json(name = "lastFour") val maskedEnd: String = "",
    @Json(name = "bank") val bank: String? = null
) {
    val pageChangeObserver get() = CardIssuer(bank)
}

/** The bank that issued a card. */
class CardIssuer(val observerAtGroupEnd: String?)

/** [formatCurrency] in the form the pay results call it. */
internal fun Int.formatCurrency(currency: Currency) = formatCurrency(this, currency)

internal fun String.isoParse() = parseIsoDate()

/** [CollectFlowHelper.collect] with a call that runs after any outcome ([onFinished]). */
internal fun <T> CollectFlowHelper.Companion.collect(
    viewModel: CollectFlowHelper,
    result: PasscodeCheckResult<T>,
    onError: (ErrorData) -> Unit,
    onException: (Exception) -> Unit,
    onTokenError: ((TokenErrorType) -> Unit)?,
    onFinished: () -> Unit,
    resultCollector: (T) -> Unit
) {
    viewModel.handleResult(result, onError, onException, onTokenError ?: {}, resultCollector)
    onFinished()
}

/** Fetches [method]'s instalments for [amount] and publishes [payMethods] with them (getCreditCardInstalments). */
class CreditCardInstalmentsCoroutine(
    private val viewModel: ConfirmToPayViewModel,
    private val method: InstallmentPayMethod,
    private val amount: String,
    private val payMethods: List<PayMethod>,
    private val forceUpdateSelected: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() = viewModel.getCreditCardInstalments(method, amount, payMethods, forceUpdateSelected)
}

/** The methods that can pay [amount] ([scope] "transaction"), their details read by pay type. */
@Suppress("UNCHECKED_CAST")
suspend fun PayOfflineRepository.fetchPayMethods(token: String, uuid: String, payType: String?, scope: String, amount: String?): PasscodeCheckResult<PayMethodsResponse> =
    when (val answer = result { serviceProvider.get().getPaymentMethods(token, uuid, payType.orEmpty(), scope, amount.orEmpty()) }) {
        is PasscodeCheckResult.Success -> PasscodeCheckResult.Success(PayMethodsResponse(answer.data.cards.map { card ->
            // The details arrive read by pay type (WalletJsonAdapters); back to JSON for this page's forms.
            val raw = PayOfflineRepository.moshi.adapter(Any::class.java).toJsonValue(card.details)
            val details = when (PayType.fromCode(card.type)) {
                PayType.CreditCard -> PayOfflineRepository.moshi.adapter(CreditCardAmount::class.java).fromJsonValue(raw)
                PayType.StoredValue -> PayOfflineRepository.moshi.adapter(CardTransactionType::class.java).fromJsonValue(raw)
                else -> null
            }
            PayMethodResponse(card.internalId, card.type, card.isDefault, !card.isBlocked, details)
        }).also { it.accessToken = answer.data.accessToken })
        else -> answer as PasscodeCheckResult<PayMethodsResponse>
    }

/** A card's instalment counts for [amount]. */
suspend fun PayOfflineRepository.fetchCreditCardInstalments(token: String, uuid: String, methodId: String, amount: String) =
    result { serviceProvider.get().getPaymentMethod(token, uuid, methodId, amount) }

/**
 * Pays the pending payment [tradeId] with [payMethodId] (and [numberOfInstallments]): [transactionId]
 * is the request's idempotency key, [merchantId] the access token it is made with, [memberId] the
 * wallet user, [clientTrxId] the passcode's grant. The server charges the pending payment's own
 * amount, so [payAmount] and [payCurrency] are not sent.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun PayOfflineRepository.pay(
    transactionId: String, merchantId: String, memberId: String, clientTrxId: String, tradeId: String,
    payMethodId: String, payAmount: Int, payCurrency: String, numberOfInstallments: Int?
) = result { serviceProvider.get().createPayment(transactionId, merchantId, memberId, CreatePaymentRequest(tradeId, payMethodId, numberOfInstallments, clientTrxId)) }
