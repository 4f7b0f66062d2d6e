/*
 * Handles a dialog button click, using the integer type to choose how to cast the target and what
 * to run. Type 0 runs the behavior's optional negative-click action. Type 1 clears the login state
 * and dismisses. Type 2 stops the scanner executor when it holds a scanner. Any other value sends
 * an empty WalletResult to the launcher's callback and dismisses.
 */
package dialogs

import android.content.DialogInterface

import wallet.launcher.WalletLauncher

import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.scan.BarcodeScannerActivity

import app.wallet.ui.WalletResult

/**
 * The target's class has to match the type, or the cast in that branch throws ClassCastException.
 */
internal class DialogActionClickListener(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val dialogBehavior = target as DialogHelper.DialogBehavior
                dialogBehavior.onNegativeClick?.invoke()
            }
            1 -> {
                val fragment = target as SocialSignInRegisterFragment

                AbstractLoginFragment.getInstance().clearLoginState()
                dialog.dismiss()
            }
            2 -> {
                val activity = target as BarcodeScannerActivity
                val handler = activity.barcodeScannerExecutor
                if (handler.scanner != null) {
                    handler.stop()
                }
            }
            else -> {
                val launcher = target as WalletLauncher
                launcher.callback?.invoke(WalletResult("", "", ""))
                dialog.dismiss()
            }
        }
    }
}
