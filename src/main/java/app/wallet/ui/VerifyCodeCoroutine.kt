/*
 * Checks a code against a verification id and routes the outcome through handleResult, updating
 * the view model's loading, dialog, message and result state.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.handleResult

internal suspend fun VerifyViewModel<*, *>.verifyVerificationCode(verificationId: String, code: String) {
    isLoading.value = true
    val checkResult = repo.verifyCode(verificationId, code)
    // Every branch clears isLoading; if settingsState is null, the error message is applied to a
    // copy of defaultSettings instead.
    handleResult(
        checkResult,
        error = {
            val errorResult = repo.toErrorMessage(it.error.code)
            dialogType.value = errorResult.dialogType
            settingsState.value = settingsState.value?.copy(message = errorResult.message) ?: defaultSettings.copy(message = errorResult.message)
            isLoading.value = false
        },
        freeze = {
            dialogType.value = DialogType.SystemError
            isLoading.value = false
        },
        sessionExpired = { isLoading.value = false },
        success = {
            result.value = it
            isLoading.value = false
        }
    )
}
