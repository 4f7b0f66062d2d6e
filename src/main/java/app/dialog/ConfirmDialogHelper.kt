/*
 * Builds and shows a platform AlertDialog in one static call, which Java callers can reach.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.torlanix.R

/** A confirm dialog: optional title, message, the confirm button and a cancel button. */
object ConfirmDialogHelper {
    @JvmStatic
    fun show(
        context: Context,
        title: String?,
        message: String,
        positive: DialogInterface.OnClickListener,
        positiveText: String,
        negative: DialogInterface.OnClickListener,
    ) {
        // A null title shows no title. The cancel label comes from the app's cancel string
        // resource.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positive)
            .setNegativeButton(context.getString(R.string.cancel), negative)
            .show()
    }
}
