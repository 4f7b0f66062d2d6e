package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/** Shows the wallet's error dialog of [type]; its button closes it. */
fun FragmentActivity.handleError(type: DialogType) {
    DialogHelper.showErrorDialog(this, getString(type.message), ErrorDialogCloseAction)
}
