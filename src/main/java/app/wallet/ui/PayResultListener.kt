/*
 * Handles a payment fragment result. An interrupt flag or an error string clears the pending
 * transaction id on the host's passcode state, and an error also sets TransactionVerifyError.
 * Otherwise, a pending id, if there is one, is verified with the WalletTransactionId origin.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.garravio.sdk.wallet.ErrorState
import com.garravio.sdk.wallet.HostActivity
import com.garravio.sdk.wallet.PasscodeSettingErrorCode

internal class PayResultListener(private val owner: HostActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val interrupted = bundle.getBoolean("pay.interrupt", false)
        // Only the presence of pay.err matters; its text is never read.
        val err = bundle.getString("pay.err") != null
        if (interrupted || err) {
            (owner.passcodeState.value as PasscodeSettingErrorCode).apply {
                pendingTransactionId = null
                if (err) errorState.value = ErrorState.TransactionVerifyError
            }
        } else (owner.passcodeState.value as PasscodeSettingErrorCode).pendingTransactionId?.let {
            (owner.passcodeState.value as PasscodeSettingErrorCode).verifyTransaction(it, TransactionOrigin.WalletTransactionId)
        }
    }
}
