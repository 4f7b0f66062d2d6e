/*
 * Builds and shows the dialog in one call; the OK label comes from StringResources.ok.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.listeners.StringResources

/** A plain message with an OK button. */
object AlertDialogUtil {
    fun show(context: Context, message: String, onOk: DialogInterface.OnClickListener?) {
        // A null onOk still lets OK close the dialog.
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(StringResources.ok, onOk).show()
    }
}
