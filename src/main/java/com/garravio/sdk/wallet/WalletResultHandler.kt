/*
 * Reacts to a transaction view state on the host. On success it first publishes a fragment result
 * on the activity's fragment manager. On an online page it then shows a toast and goes back, and
 * otherwise it shows a success dialog. The companion error state shows a system error message,
 * while null input and any other state do nothing.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.widget.Toast
import app.wallet.ui.BackPressCallback
import app.wallet.ui.R
import dialog.SuccessDialogFragment

internal class WalletResultHandler(private val fragment: HostActivity) :
        (TransactionViewState?) -> Unit {
    override fun invoke(
        transactionResult: TransactionViewState?
    ) {
        val result = transactionResult ?: return
        if (result is TransactionViewState.TransactionSuccessState) {
            // The result is set before any UI step, so a listener for "stored.value.request"
            // receives is.success as true on both paths.
            fragment.requireActivity().supportFragmentManager.setFragmentResult(
                "stored.value.request",
                Bundle().apply {
                    putBoolean("stored.value.is.success", true)
                }
            )
            // for online page
            if (fragment.arguments?.getBoolean("stored.value.is.online.page") == true) {
                Toast.makeText(fragment.requireContext(),
                    fragment.getString(R.string.stored_value_success),
                    Toast.LENGTH_SHORT).show()
                // Triggers the activity's back handling the way a user back press would.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else {
                SuccessDialogFragment.show(
                    PasscodeStateHolder().also {
                        it.firstLine = result.firstLine
                        it.secondLine = result.secondLine
                        // An empty subtitle or title leaves the holder's own value in place
                        // instead of blanking it.
                        if (result.subtitle.isNotEmpty()) { it.subtitle = result.subtitle }
                        if (result.title.isNotEmpty()) { it.title = result.title }
                        it.extra = result.extra
                        it.listener = BackPressCallback(fragment)
                    },
                    fragment.requireActivity().supportFragmentManager,
                    "wallet.success"
                )
            }
        } else if (result is TransactionViewState.TransactionViewStateCompanion) {
            fragment.showErrorMessage(
                fragment.getString(R.string.error_dialog_system_description)
            )
        }
    }
}
