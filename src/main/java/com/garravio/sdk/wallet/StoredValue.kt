package com.garravio.sdk.wallet

import app.wallet.ui.DepositState
import app.wallet.ui.ErrorData
import com.garravio.sdk.wallet.data.paytype.PayType

/** The stored-value page's view model (HostActivity's). */
typealias StoredValueViewModel = PasscodeSettingErrorCode

/** What went wrong on the stored-value page. */
enum class ErrorState { SystemFatalError, SystemTempError, TransactionVerifyError, DepositLimitExceeded }

/** The pay type the recommendation names first ("payType" as its key). */
enum class PayTypeRecommend { Online, StoredValue, CreditCard }

typealias PayOfflineArgs = PaymentRecommendation

val PaymentRecommendation.key get() = payType

/** A stored-value transaction checked by its pay code. */
data class StoredValueInfo(val payCode: String?)

/** The stored-value page: the deposit limits, the code being checked, the recommendation and the pay type chosen. */
data class StoredValueState(
    val deposit: DepositState? = DepositState(),
    val storedValueInfo: StoredValueInfo? = null,
    val selectedPayTypeRecommend: PayTypeRecommend? = null,
    val payType: PayType? = null
)

/** The user whose transactions are read. */
data class StoredValueConfig(val merchantId: String)

/** A top-up request: amount, the card paying it, its CVV and note, the grant. */
data class AmountModel(val amount: String, val paymentMethodId: String?, val cvv: String, val note: String, val grant: GrantCode)

/** A transaction as the stored-value page reads it. */
typealias TransactionResponse3 = TransactionsResponse

val TransactionsResponse.expireDate get() = expiresAt
val TransactionsResponse.payTypeName get() = payTypeCode
val TransactionsResponse.statusCode get() = status

/** A checked top-up: paid (its amounts, pay type, reference and date, as the success dialog's lines) or failed. */
sealed class TransactionViewState {
    data class TransactionSuccessState(
        val amount: String,
        val foreignAmount: String,
        val transactionMethod: PayType?,
        val reference: String?,
        val date: String?
    ) : TransactionViewState() {
        val title get() = ""
        val subtitle get() = reference.orEmpty()
        val firstLine get() = amount.ifEmpty { foreignAmount }
        val secondLine get() = transactionMethod?.name.orEmpty()
        val extra get() = date.orEmpty()
    }

    object TransactionViewStateCompanion : TransactionViewState()

    companion object {
        val failure: TransactionViewState = TransactionViewStateCompanion
    }
}

/** [collect] for [viewModel] with the stored-value page's callbacks (token errors to errorLiveData). */
internal suspend fun <T> handleResult(
    viewModel: CollectFlowHelper,
    result: PasscodeCheckResult<T>,
    onError: (ErrorData) -> Unit,
    onGenericError: (Exception) -> Unit,
    onFinished: () -> Unit,
    onSuccess: suspend (T) -> Unit
) = viewModel.collect(result, onError, onGenericError, null, onFinished, onSuccess)
