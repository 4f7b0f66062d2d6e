package app.util

import android.app.Activity
import android.app.AlertDialog
import app.listeners.StringResources

/**
 * Plain message dialogs with one OK button.
 */
object MessageDialogs {
    /** Shows the server's display message. */
    @JvmStatic
    fun showDisplayCode(activity: Activity, displayMessage: CharSequence?) = showMessage(activity, displayMessage)

    @JvmStatic
    fun showMessage(activity: Activity, message: CharSequence?) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(StringResources.ok, null)
            .show()
    }
}
