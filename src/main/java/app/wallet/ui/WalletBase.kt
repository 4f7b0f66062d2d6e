package app.wallet.ui

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PageType
import com.garravio.sdk.wallet.PayResultType
import com.garravio.sdk.wallet.UnbindConfirmState

/** An API error: the HTTP status and the error body (read as `error`, `detail`, `body` or `response`). */
data class ErrorData(val status: Int, val error: UnbindConfirmState) {
    val detail get() = error
    val body get() = error
    val response get() = error
}

/** What the app asks the wallet to open: the multipass token, the landing page and the welcome/verify steps. */
abstract class LaunchRequest {
    abstract val token: String
    abstract val page: PageType
    abstract val shouldVerify: Boolean
    abstract val shouldWelcome: Boolean
}

/** The launch request the wallet reads back from its intent. */
data class SettingsLaunchRequest(
    override val token: String,
    override val page: PageType,
    override val shouldVerify: Boolean,
    override val shouldWelcome: Boolean
) : LaunchRequest()

/** Ends the wallet with [type] as its result code (`walletResultCode`), which the app's contract reads. */
fun FragmentActivity.showResult(type: PayResultType) {
    setResult(Activity.RESULT_OK, Intent().putExtra("walletResultCode", type.name))
    finish()
}

/** What a recommendation is about (its transaction type). */
interface TransactionType

/** A recommendation's content (PaymentRecommendation: the pay type to show first). */
interface PaymentRecommendationInfo

/** A transaction's pay details (CreditCardTransactionTypeData). */
interface TransactionTypeData

/** A membership card bundle (MembershipCardBundleData). */
interface MembershipCardBundle

internal typealias StoredValueLaunchRequest = WalletStoredValueInfo
