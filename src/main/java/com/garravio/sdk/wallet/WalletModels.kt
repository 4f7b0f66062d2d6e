package com.garravio.sdk.wallet

import app.wallet.ui.BaseModel
import app.wallet.ui.ErrorData
import com.google.gson.JsonParser
import com.squareup.moshi.Json
import core.ErrorSource

/*
 * The wallet REST API's request and answer bodies (WalletApi), and the result of a call (`result`,
 * `emptyResult`). The field names are the JSON keys the wallet backend uses.
 */

/** The wallet's settings (GET settings): the stored-value deposit limits and options. */
data class SettingsResponse(
    @Json(name = "settings") val settings: StoredValuesSettings,
    @Json(name = "verifySetting") val verifySetting: VerifySetting? = null,
    /** The user's credit cards, once the wallet loads them (SettingsViewModel.loadAccount); not a field of the answer. */
    @Transient val cardSetting: CreditCardInfo? = null
) : BaseModel()

/** The wallet's theme (GET theme): its title, the colour of its title bar and of its buttons. */
data class ThemeResponse(
    @Json(name = "title") val title: String? = null,
    @Json(name = "themeColor") val themeColor: String? = null,
    @Json(name = "buttonColor") val buttonColor: String? = null,
    @Json(name = "buttonTextColor") val buttonTextColor: String? = null
) : BaseModel()

typealias ThemeConfig = ThemeResponse

/** Starts a login by a code sent to [email]. */
data class LoginIntentRequest(@Json(name = "email") val email: String)

/** A started login: the id the code is submitted under. */
data class LoginIntentResponse(@Json(name = "id") val id: String) : BaseModel()

/** A signed-in wallet user: the access token and the user's uuid. */
data class LoginResponse(
    @Json(name = "accessToken") val token: String,
    @Json(name = "userUuid") val userUuid: String,
    @Json(name = "hasTransactionPasscode") val hasTransactionPasscode: Boolean = false
) : BaseModel()

/** The wallet user (GET users/{uuid}). */
data class UserAccount(
    @Json(name = "uuid") val id: String,
    @Json(name = "email") val email: String? = null
) : BaseModel()

/** The channel (and phone number) a verification code goes to. */
data class SettingsUiState(
    @Json(name = "channel") val channel: String,
    @Json(name = "phoneNumber") val phoneNumber: String? = null
)

/** A verification code to check, sent for [verificationId]. */
data class VerifyViewModel(
    @Json(name = "verificationId") val verificationId: String?,
    @Json(name = "code") val code: String
)

/** A grant: the code that lets the next step (pay code, passcode change) go on, and its end. */
data class GrantResponse(
    @Json(name = "code") val code: String,
    @Json(name = "expiredAt") val expiredAt: String? = null
) : BaseModel()

/** A new transaction passcode. */
data class CreatePasscodeRequest(@Json(name = "code") val code: String)

/** A passcode change: the new code; [oldCode] is the old passcode or a grant. */
data class UpdatePasscodeRequest(
    @Json(name = "newCode") val newCode: String,
    @Json(name = "setIfNotExists") val setIfNotExists: Boolean,
    @Json(name = "oldCode") val oldCode: GrantCode
)

/** Asks for a grant with the transaction passcode. */
data class GrantAccessRequest(@Json(name = "passcode") val payload: String)

typealias GrantRequest = GrantAccessRequest

/** Adds a card: the page the card entry returns to. */
data class AddPaymentMethodRequest(
    @Json(name = "payType") val payType: String,
    @Json(name = "returnUrl") val returnUrl: String? = null,
    @Json(name = "provider") val provider: String? = null
)

/** The body of the set-default call. */
data class SetDefaultRequest(@Json(name = "isDefault") val isDefault: Boolean = true)

/** The body of the void call. */
data class VoidPaymentRequest(@Json(name = "reason") val reason: String? = null)

/** Pays a pending online payment with a payment method (and a number of instalments). */
data class CreatePaymentRequest(
    @Json(name = "paymentCode") val paymentCode: String,
    @Json(name = "paymentMethodId") val paymentMethodId: String,
    @Json(name = "installment") val installment: Int? = null,
    @Json(name = "grantCode") val grantCode: String? = null
)

/** A payment made (POST payments). */
data class TransactionDetail(
    @Json(name = "transactionId") val transactionId: String,
    @Json(name = "status") val status: String,
    @Json(name = "amount") val amount: Int,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "receiptNumber") val receiptNumber: String? = null,
    @Json(name = "redirectUrl") val redirectUrl: String? = null,
    @Json(name = "payType") val payTypeCode: String? = null,
    @Json(name = "payAmount") val payAmount: Int? = null,
    @Json(name = "createdAt") val isoDate: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "qrCode") val qrCode: String? = null
) : BaseModel() {
    val currencyCode get() = currency
}

/** A stored-value top-up: amount, the card paying it and the grant. */
data class ErrorKind(
    @Json(name = "amount") val amount: Int,
    @Json(name = "paymentMethodId") val paymentMethodId: String? = null,
    @Json(name = "grantCode") val grantCode: String? = null
)

/** A top-up started: its transaction, whose status is polled, and the page that pays it. */
data class StoredValueResponse(
    @Json(name = "transactionId") val transactionId: String,
    @Json(name = "redirectUrl") val redirectUrl: String? = null
) : BaseModel()

/** A pending online payment (GET pending-payments?code). */
data class PendingPaymentsResponse(
    @Json(name = "paymentCode") val paymentCode: String,
    @Json(name = "merchantName") val merchantName: String? = null,
    @Json(name = "amount") val amount: Int,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "tradeId") val tradeId: String? = null,
    @Json(name = "returnUrl") val returnUrl: String? = null,
    @Json(name = "expiresAt") val expiresAt: String? = null,
    @Json(name = "status") val status: String? = null
) : BaseModel()

/** Asks for an offline pay code for a payment method, with a grant. */
data class PaymentCallbackWrapper(
    @Json(name = "paymentMethodId") val paymentMethodId: String,
    @Json(name = "grantCode") val grantCode: String
)

/** The latest transaction of a reference (GET transactions?idType&id): pay code or transaction id. */
data class TransactionsResponse(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: String,
    @Json(name = "amount") val amount: Int,
    @Json(name = "currencyCode") val currencyCode: String? = null,
    @Json(name = "payType") val payTypeCode: String? = null,
    @Json(name = "payAmount") val payAmount: Int? = null,
    @Json(name = "expiresAt") val expiresAt: String? = null,
    @Json(name = "reference") val reference: String? = null
) : BaseModel()

typealias PasscodeErrorState = TransactionsResponse

/** The user's payment methods of a pay type (GET payment-methods). */
data class PaymentMethodsResponse(
    @Json(name = "items") val cards: List<PaymentMethodCard> = emptyList()
) : BaseModel()

/** One payment method: its pay type, id, default and blocked flags, and its details (by pay type). */
data class PaymentMethodCard(
    @Json(name = "payType") val type: String,
    @Json(name = "id") val internalId: String,
    @Json(name = "details") val details: Any? = null,
    @Json(name = "isDefault") val isDefault: Boolean = false,
    @Json(name = "isBlocked") val isBlocked: Boolean = false
)

/** A card's instalment choices (GET payment-methods/{id}?amount). */
data class PayOfflineHost(
    @Json(name = "installments") val installments: List<Int> = emptyList()
)

/** How a wallet call ended: its answer, an API error, a token error or an exception. */
sealed class PasscodeCheckResult<out T> {
    data class Success<T>(val data: T) : PasscodeCheckResult<T>()
    data class ApiError(val error: ErrorData) : PasscodeCheckResult<Nothing>()
    data class TokenError(val error: TokenErrorType) : PasscodeCheckResult<Nothing>()
    data class Unexpected(val exception: Exception) : PasscodeCheckResult<Nothing>()
}

typealias ApiResult<T> = PasscodeCheckResult<T>

/** An error answer's body: its code and message. */
data class UnbindConfirmState(val code: String, val message: String?, val source: ErrorSource) {
    companion object {
        /** Reads `{"code": …, "message": …}`; anything else is an unknown error. */
        fun parse(body: String?): UnbindConfirmState = try {
            val json = JsonParser.parseString(body ?: "").asJsonObject
            UnbindConfirmState(json.get("code").asString, json.get("message")?.takeIf { !it.isJsonNull }?.asString, ErrorSource.Server)
        } catch (e: Exception) {
            UnbindConfirmState("Unknown", body, ErrorSource.Unknown)
        }
    }
}

/** The token errors that end the wallet session. */
enum class TokenErrorType {
    TokenUnauthorized, TokenAbandoned, DuplicatedLoginDetected;

    companion object {
        fun parse(code: String?): TokenErrorType? = values().firstOrNull { it.name.equals(code, true) }
    }
}

typealias SharedErrorCode = TokenErrorType

/** The wallet page the SDK opens on ("walletLanding"). */
enum class PageType(val landing: String) {
    PayOffline("PayOffline"), StoredValue("StoredValue"), ConfirmToPay("ConfirmToPay"),
    Manage("Manage"), Settings("Settings"), CreditCards("CreditCards");

    companion object {
        fun parse(landing: String?): PageType? = values().firstOrNull { it.landing == landing }
    }
}

/** A currency's code, minor digits and separators. */
enum class Currency(val currencyCode: String, val currencyMinors: Int, val decimalSeparator: Char, val thousandSeparator: Char) {
    TWD("TWD", 0, '.', ','), HKD("HKD", 2, '.', ','), MYR("MYR", 2, '.', ',');

    val code: String get() = currencyCode

    companion object {
        /** An unknown or missing code is the shop's first currency. */
        fun fromCode(code: String?): Currency = values().firstOrNull { it.currencyCode.equals(code, true) } ?: TWD
    }

    object CountryCodeCompanion {
        fun fromCountryCode(code: String?): Currency = fromCode(code)
    }
}

/** What an id names: a pay code (QR code), the wallet's transaction id, or a member card (a stored-value launch's card). */
enum class IdType { QRCode, WalletTransactionId, MembershipCard }

typealias WalletIdType = IdType

/** The SMS verification's settings: the seconds before a code may be sent again, the phone numbers' country code. */
data class VerifySetting(
    @Json(name = "resendSeconds") val resendSeconds: Int,
    @Json(name = "countryCode") val countryCode: Int
)

/** The country code the verify page shows before the phone number (0 before the settings come). */
object CountryCodeSelector : (SettingsResponse?) -> Int {
    override fun invoke(settings: SettingsResponse?): Int = settings?.verifySetting?.countryCode ?: 0
}
