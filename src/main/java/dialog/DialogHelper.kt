package dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.torlanix.R

/** Shows the app's plain message dialogs. */
object DialogHelper {
    /** A message with an OK button, which runs [onOk] (if any) and closes it. */
    @JvmStatic
    fun showMessage(context: Context, message: String, onOk: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, onOk).show()
    }
}
