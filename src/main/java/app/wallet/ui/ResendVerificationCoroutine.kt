/*
 * Resends a verification code to target through the use case. It collects the resulting flow into
 * the view model's loading flag, dialog type, section state and resend result. Loading is set
 * first, and each callback passed to the collector clears it again.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CollectFlowHelper

internal class ResendVerificationCoroutine(
    private val viewModel: VerifyViewModel<BaseModel, BaseModel>,
    private val target: String,
) {
    suspend fun resendVerification() {
        viewModel.isLoading.setValue(true)

        CollectFlowHelper.collect(viewModel,
            viewModel.useCase.sendVerification(target),
            { data ->
                val restrictedTime = viewModel.useCase.check(data.detail.code)
                viewModel.dialogType.value = restrictedTime.dialogType
                viewModel.sectionState.update {
                    return@update (it ?: viewModel.initialState).copy(
                        restricted = restrictedTime.restricted
                    )
                }
                viewModel.isLoading.setValue(false)
            },
            {
                // This callback shows a system error and lifts any restriction.
                viewModel.dialogType.value = DialogType.SystemError
                viewModel.sectionState.update {
                    return@update (it ?: viewModel.initialState).copy(
                        restricted = false
                    )
                }
                viewModel.isLoading.setValue(false)
            },
            {
                viewModel.isLoading.setValue(false)
            },
            resultCollector = {
                viewModel.resendResult.setValue(it)
                viewModel.isLoading.setValue(false)
            }
        )
    }
}
