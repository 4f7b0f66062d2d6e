/*
 * Builds the two-button alert, shows it and returns it, so the caller can later dismiss it or
 * reach its buttons.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A null title leaves the dialog untitled; a null listener leaves a button that only closes the
 * dialog.
 */
object DialogUtils {
    /** An alert with [message] (and [title] when given), a positive and a negative button. */
    @JvmStatic
    fun showAlertDialog(
        context: Context,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?,
        title: String?,
        message: String,
        positiveText: String,
        negativeText: String,
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText, positiveListener)
        .setNegativeButton(negativeText, negativeListener)
        .show()
}
