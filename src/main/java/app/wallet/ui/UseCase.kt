package app.wallet.ui

import com.torlanix.R
import kotlinx.coroutines.CoroutineScope

/** A wallet call's answer; [accessToken] is the renewed token the answer's header carried (never sent). */
open class BaseModel {
    @Transient
    var accessToken: String? = null
}

/** A wallet step that needs a verification code: it asks the wallet to send one over a channel. */
interface UseCase<Send : BaseModel> {
    suspend fun requestChannel(channel: String)
}

/** How the verification code reaches the member. */
enum class ChannelType(val value: String) { SMS("sms") }

/** The wallet's error dialogs. */
enum class DialogType {
    SystemError, SystemFatalError, UserVerifyFail, UserStatusIncorrect, Restricted, TempRestricted;

    /** The dialog's message. */
    val message: Int
        get() = when (this) {
            SystemError, SystemFatalError -> R.string.error_dialog_system_description
            UserVerifyFail -> R.string.wallet_dialog_user_verify_fail
            UserStatusIncorrect -> R.string.wallet_dialog_user_status_incorrect
            Restricted -> R.string.wallet_dialog_restricted
            TempRestricted -> R.string.wallet_dialog_temp_restricted
        }

    companion object {
        /** The dialog of a verification error: none for a wrong or invalid code (the field tells). */
        fun fromVerifyError(error: VerifyErrorCode?): DialogType? = when (error) {
            VerifyErrorCode.VerifiedCodeIncorrect, VerifyErrorCode.VerifiedCodeInvalid -> null
            VerifyErrorCode.VerifiedCodeRestricted -> Restricted
            VerifyErrorCode.VerifiedCodeTempRestricted -> TempRestricted
            VerifyErrorCode.UserStatusIncorrect -> UserStatusIncorrect
            else -> SystemError
        }
    }
}

/** Asks [viewModel]'s use case for a code over [channel], loading meanwhile; a failure shows the system error. */
fun requestSmsChannelBlock(viewModel: UseCaseViewModel<*>, channel: String): suspend CoroutineScope.() -> Unit = {
    viewModel.isLoading.value = true
    try {
        viewModel.useCase.requestChannel(channel)
    } catch (e: Exception) {
        viewModel.results.value = DialogType.SystemError
    } finally {
        viewModel.isLoading.value = false
    }
}
