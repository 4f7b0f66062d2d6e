/*
 * Handles the result of a payment step delivered to a VerifyAction dialog. The checks run in a
 * fixed order. An interrupt shows the cancel result dialog, and an error message shows a system
 * error dialog. Only when neither is present does the confirm-to-pay view model confirm with its
 * pay token.
 */
package app.listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.wallet.ui.DialogHelper
import app.wallet.ui.ErrorDialogCloseAction
import app.wallet.ui.UIResources
import com.garravio.sdk.wallet.ConfirmToPayViewModel
import com.garravio.sdk.wallet.PayErrorCode
import com.garravio.sdk.wallet.PayResultType
import com.garravio.sdk.wallet.VerifyAction
import events.ResultEvents
import kotlinx.coroutines.launch

class PaymentResultListener(val owner: Any) : ResultEvents.Callback, FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val dialog = owner as VerifyAction
        val interrupted = result.getBoolean("pay.interrupt", false)
        val errorMessage = result.getString("pay.err")

        // An interrupt takes priority over an error message when the bundle holds both.
        if (interrupted) {
            val activity = dialog.requireActivity()
            DialogHelper.showPayResultDialog(activity, PayResultType.Cancel)
            return
        }

        if (errorMessage != null) {
            val activity = dialog.requireActivity()
            // The text of pay.err is not displayed; any non-null message, even an empty one, leads
            // to the same generic system description.
            DialogHelper.showErrorDialog(
                activity,
                description = dialog.getString(UIResources.error_dialog_system_description),
                onConfirm = ErrorDialogCloseAction
            )
            return
        }

        val viewModel = dialog.viewModelLazy.value as ConfirmToPayViewModel
        val token = viewModel.payToken

        // With no pay token, the view model's error code is set to SystemError and confirmToPay is
        // not called.
        if (token == null) {
            viewModel.errorCode.value = PayErrorCode.SystemError
        } else {
            // confirmToPay runs in a coroutine on the view model's scope, so it is cancelled when
            // the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.confirmToPay(token)
            }
        }
    }
}
