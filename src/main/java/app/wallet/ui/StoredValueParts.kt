package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import com.garravio.sdk.wallet.AmountModel
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.ErrorKind
import com.garravio.sdk.wallet.HostActivity
import com.garravio.sdk.wallet.IdType
import com.garravio.sdk.wallet.WalletApi

/** What a transaction to check is named by (GET transactions' idType): the launch's IdType. */
typealias TransactionOrigin = IdType

/** The page a stored-value top-up starts from (the recommendations' source). */
enum class PaymentPageType { OnlinePaymentPage, Default }

/** A page whose amount is typed in. */
interface AmountInputViewModel {
    val amountText: MutableLiveData<String>
}

/** One deposit limit or option: its text in the settings' currency and its value. */
data class LimitItem(val text: String, val value: Int)

/** The deposit limits and options of the wallet's settings (ApplySettingsLambda). */
data class DepositState(
    val currency: Currency? = null,
    val upper: LimitItem? = null,
    val lower: LimitItem? = null,
    val total: LimitItem? = null,
    val options: List<LimitItem> = emptyList()
)

/** GET transactions of [transactionId] (an [transactionOrigin] name) with the wallet's token ([walletId]) for its user ([merchantId]). */
class GetTransactionAction(
    private val repository: PayOfflineRepository,
    private val walletId: String,
    private val merchantId: String,
    private val transactionOrigin: String,
    private val transactionId: String
) : suspend () -> retrofit2.Response<com.garravio.sdk.wallet.TransactionsResponse> {
    override suspend fun invoke() = repository.serviceProvider.api().getTransactions(walletId, merchantId, transactionOrigin, transactionId)
}

/** POST stored-values in the top-up's form: the request's idempotency key, the token, the user and the amount. */
internal suspend fun WalletApi.storedValue(idempotencyKey: String, accessToken: String, userUuid: String?, body: AmountModel) =
    createStoredValue(accessToken, idempotencyKey, userUuid.orEmpty(), ErrorKind(body.amount.toIntOrNull() ?: 0, body.paymentMethodId, body.grant.code.ifEmpty { null }))

/** The success dialog's button: back from the stored-value page. */
class BackPressCallback(private val fragment: HostActivity) : () -> Unit {
    override fun invoke() = fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
}
