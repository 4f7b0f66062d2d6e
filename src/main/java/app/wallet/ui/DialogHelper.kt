package app.wallet.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PayResultType
import com.torlanix.R

/** The wallet's dialogs and pages. */
object DialogHelper {
    /** Opens [directions] with [args] over the activity's content, on the back stack under [addToBackStack]. */
    fun showFragment(activity: FragmentActivity, directions: Fragment, args: Bundle?, transactionMode: FragmentTransactionMode, addToBackStack: String? = null) {
        directions.arguments = args
        when (transactionMode) {
            FragmentTransactionMode.AddStack -> activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, directions)
                .addToBackStack(addToBackStack)
                .commit()
            FragmentTransactionMode.PopStackAndAdd -> {
                activity.supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, directions)
                    .addToBackStack(addToBackStack)
                    .commit()
            }
            FragmentTransactionMode.Replace -> activity.supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, directions)
                .commit()
        }
    }

    /** Ends the wallet, handing the app [route] to open ([type] as the result code). */
    fun openPage(activity: FragmentActivity, type: com.garravio.sdk.wallet.RedirectType, route: String) {
        activity.setResult(Activity.RESULT_OK, android.content.Intent().putExtra("walletResultCode", type.name).putExtra("walletRedirectUrl", route))
        activity.finish()
    }

    /** A message whose button hands [activity] to [listener] (not cancelable). */
    fun show(activity: FragmentActivity, message: String, listener: (FragmentActivity) -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> listener(activity) }
            .show()
    }

    /** Tells how the wallet ends ([payResultType]); OK ends it with that result for the app (showResult). */
    fun showPayResult(activity: FragmentActivity, payResultType: PayResultType) {
        show(activity, activity.getString(R.string.error_dialog_system_description)) { it.showResult(payResultType) }
    }

    /** The wallet's error dialog of [dialogType]; a fatal one ends the wallet with the system error. */
    fun showDialog(activity: FragmentActivity, dialogType: DialogType) {
        val message = dialogType.message
        if (dialogType == DialogType.SystemFatalError) {
            show(activity, activity.getString(message)) { it.showResult(PayResultType.SystemError) }
        } else {
            activity.show(desc = activity.getString(message))
        }
    }

    /** Tells how the payment ended. */
    fun showPayResultDialog(activity: Activity, type: PayResultType) {
        val message = when (type) {
            PayResultType.Cancel -> R.string.pay_result_cancel
            else -> R.string.error_dialog_system_description
        }
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, null).show()
    }

    /** An error with its description; the button runs [onConfirm]. */
    fun showErrorDialog(activity: Activity, description: String, onConfirm: (DialogInterface) -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(description)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, _ -> onConfirm(dialog) }
            .show()
    }
}

/** An error dialog's button that only closes it. */
object ErrorDialogCloseAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) = dialog.dismiss()
}
