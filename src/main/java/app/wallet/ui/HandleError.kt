package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.torlanix.R

/** Shows the wallet's error dialog of [type]; its button closes it. */
fun FragmentActivity.handleError(type: DialogType) {
    val message = when (type) {
        DialogType.SystemError, DialogType.SystemFatalError -> R.string.error_dialog_system_description
        DialogType.UserVerifyFail -> R.string.wallet_dialog_user_verify_fail
        DialogType.UserStatusIncorrect -> R.string.wallet_dialog_user_status_incorrect
        DialogType.Restricted -> R.string.wallet_dialog_restricted
        DialogType.TempRestricted -> R.string.wallet_dialog_temp_restricted
    }
    DialogHelper.showErrorDialog(this, getString(message), ErrorDialogCloseAction)
}
