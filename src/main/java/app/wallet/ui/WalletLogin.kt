package app.wallet.ui

import com.garravio.sdk.wallet.ApiResult
import com.garravio.sdk.wallet.ServerErrorCode
import com.garravio.sdk.wallet.SettingsViewModel
import com.garravio.sdk.wallet.result

typealias ApiErrorCode = ServerErrorCode
typealias VerifyErrorCode = ServerErrorCode
typealias LoginErrorCode = ServerErrorCode
typealias PasscodeErrorCode = ServerErrorCode
typealias WalletViewModel = SettingsViewModel

/** A verification code the field marks: not valid, or wrong. */
enum class VerifyCodeError { Invalid, Incorrect }

typealias CodeValidity = VerifyCodeError

/** A verification error: the dialog to show (none: the field tells) and the field's mark. */
data class ErrorMessageResult(val dialog: DialogType?, val errorState: VerifyCodeError?) {
    val dialogType get() = dialog
    val message get() = errorState
}

/** A login error: its dialog, and whether no more codes may be sent. */
data class LoginErrorState(val dialog: DialogType, val sendCodeLimitExceeded: Boolean)

/** How the wallet signs its user in: by a code sent for a login intent, or by the multipass token. */
interface LoginHandler {
    suspend fun submitLoginIntent(emailAddress: String, email: String): ApiResult<*>
    fun toVerifyFailure(errorCode: String): ErrorMessageResult
    suspend fun fetchLoginStatus(token: String): ApiResult<*>
    fun toLoginState(errorCode: String): LoginErrorState
}

/** The settings and theme together (DataUpdater). */
data class ThemedData(val settings: com.garravio.sdk.wallet.SettingsResponse?, val theme: com.garravio.sdk.wallet.ThemeConfig)

/** The settings call's errors leave the settings unset: the pages keep their defaults. */
object SettingsDefaults : (ErrorData) -> Unit {
    override fun invoke(error: ErrorData) {}
}

/** The settings call's answer: the settings to [onSuccess], an API error to [onError], a token error to the view model. */
internal fun <T> SettingsViewModel.collectSettings(response: com.garravio.sdk.wallet.PasscodeCheckResult<T>, onError: (ErrorData) -> Unit, onSuccess: (T) -> Unit) {
    when (response) {
        is com.garravio.sdk.wallet.PasscodeCheckResult.Success -> onSuccess(response.data)
        is com.garravio.sdk.wallet.PasscodeCheckResult.ApiError -> onError(response.error)
        is com.garravio.sdk.wallet.PasscodeCheckResult.TokenError -> errorLiveData.value = response.error
        is com.garravio.sdk.wallet.PasscodeCheckResult.Unexpected -> onError(ErrorData(0, com.garravio.sdk.wallet.UnbindConfirmState("Unexpected", response.exception.message, core.ErrorSource.Unknown)))
    }
}
