package app.wallet.ui

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ApiResult
import com.garravio.sdk.wallet.CollectFlowHelper
import com.garravio.sdk.wallet.handleApiResult
import kotlinx.coroutines.launch

/** How a new passcode is set, and its errors read as [E]. */
interface PasscodeHandler<E> {
    /** Replaces a forgotten passcode (reset, with the SMS step's grant). */
    suspend fun changePasscode(password: String): ApiResult<*>
    /** Sets the passcode (with the passcode page's grant). */
    suspend fun setPasscode(password: String): ApiResult<*>
    fun toPasscodeError(errorCode: String): E
    /** Reads the grant from the page's arguments. */
    fun parseArguments(bundle: Bundle)
}

typealias PasscodeSettingUseCase<E> = PasscodeHandler<E>

/** A passcode setting error as the page shows it. */
enum class PasscodeError { UserStatusIncorrect, PasscodeIncorrect, PasscodeConfirmedIncorrect, PasscodeInvalid, UncaughtError }

/**
 * The passcode setting page's state: a new passcode entered ([SettingStep.Enter]), entered again
 * ([SettingStep.Confirm]), then sent; [SettingStep.ReadyToSet] once the wallet took it. A second
 * entry that differs, or a refused passcode, starts over with [passcodeError].
 */
class PasscodeSettingViewModel<T>(useCase: PasscodeSettingUseCase<T>) : CollectFlowHelper() {
    enum class SettingStep { Enter, Confirm, ReadyToSet }

    val passcodeHandler = useCase
    val passcodeError = MutableLiveData<T?>()
    val settingState = MutableLiveData(SettingStep.Enter)
    val isLoading = MutableLiveData(false)

    /** Whether the passcode replaces a forgotten one (the SMS step's grant). */
    var reset = false
    private var first: String? = null

    val keyboardState = KeyboardState(onComplete = { entered(it) })

    fun removeLast() = keyboardState.press(11)

    private fun entered(code: String) {
        if (settingState.value == SettingStep.Enter) {
            passcodeError.value = null
            first = code
            settingState.value = SettingStep.Confirm
        } else if (code != first) {
            passcodeError.value = passcodeHandler.toPasscodeError(PasscodeErrorCode.PasscodeConfirmedIncorrect.name)
            onPasscodeCheckFailed()
        } else {
            isLoading.value = true
            viewModelScope.launch {
                if (reset) CheckPasscodeCoroutine(this@PasscodeSettingViewModel, code).invoke() else setPasscode(code)
                isLoading.value = false
            }
        }
    }

    private suspend fun setPasscode(code: String) {
        handleApiResult(
            viewModel = this,
            response = passcodeHandler.setPasscode(code),
            onErrorText = { passcodeError.value = passcodeHandler.toPasscodeError(it.error.code); onPasscodeCheckFailed() },
            onErrorDialog = { onPasscodeCheckFailed() },
            onRestriction = { onPasscodeCheckFailed() },
            onErrorWithDialog = null,
            onComplete = { settingState.value = SettingStep.ReadyToSet }
        )
    }

    /** Starts over. */
    fun onPasscodeCheckFailed() {
        first = null
        keyboardState.clear()
        settingState.value = SettingStep.Enter
    }
}
