package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torlanix.R

/** Shows the app's plain message dialog. */
class DialogHelperProvider private constructor() {
    /** Shows [message] (the busy text when null); OK runs [onConfirm]. */
    fun showDialog(context: Context, message: String?, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message ?: context.getString(R.string.alert_system_busy))
            .setPositiveButton(R.string.member_popup_confirm) { _, _ -> onConfirm() }
            .show()
    }

    companion object {
        private val instance = DialogHelperProvider()

        @JvmStatic
        fun get() = instance
    }
}
