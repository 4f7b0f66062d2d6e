/*
 * Sends the new passcode through the view model's handler with changePasscode and routes the
 * result through handleApiResult: success moves the setting step to ReadyToSet, while text errors,
 * dialog errors and restrictions all end in onPasscodeCheckFailed.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.handleApiResult

internal class CheckPasscodeCoroutine<T>(
    private val viewModel: PasscodeSettingViewModel<T>,
    private val password: String
) {
    suspend operator fun invoke() {
        val response = viewModel.passcodeHandler.changePasscode(password)
        handleApiResult(
            viewModel = viewModel,
            response = response,
            onErrorText = { errorData ->
                val error = viewModel.passcodeHandler.toPasscodeError(errorData.error.code)
                viewModel.passcodeError.value = error
                viewModel.onPasscodeCheckFailed()
            },
            onErrorDialog = {
                viewModel.onPasscodeCheckFailed()
            },
            onRestriction = {
                viewModel.onPasscodeCheckFailed()
            },
            onErrorWithDialog = null,
            onComplete = {
                viewModel.settingState.value = PasscodeSettingViewModel.SettingStep.ReadyToSet
            }
        )
    }
}
