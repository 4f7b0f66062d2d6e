/*
 * Reads one boolean resource flag and builds alert dialogs that always have an OK button and
 * cannot be cancelled. Each dialog helper creates and shows its AppCompat dialog in a single call
 * and returns nothing, so callers keep no handle to dismiss it.
 */
package uiutil

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.R

/**
 * The value comes from a boolean resource, so it is fixed by the build and resource configuration,
 * not fetched at run time.
 */
object ContextUtils {
    /** Whether the shop signs members in through its own (third-party) accounts. */
    @JvmStatic
    fun isThirdPartyAuthEnabled(context: Context): Boolean = context.resources.getBoolean(R.bool.config_third_party_auth_enabled)
}

object SimpleDialogHelper {
    /**
     * An empty title leaves the dialog untitled, and a null negative listener leaves out the
     * Cancel button. A null positive listener still shows OK, and tapping it only closes the
     * dialog.
     */
    @JvmStatic
    fun showTitledDialog(context: Context, title: String, message: String, positive: DialogInterface.OnClickListener?, negative: DialogInterface.OnClickListener?) {
        val builder = AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, positive)
        if (title.isNotEmpty()) builder.setTitle(title)
        if (negative != null) builder.setNegativeButton(R.string.cancel, negative)
        // Not cancellable, so Back and outside taps do nothing; only a button closes it.
        builder.setCancelable(false).show()
    }

    @JvmStatic
    fun showDialogWithListener(context: Context, message: String, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, listener).setCancelable(false).show()
    }

    /**
     * Both OK and Cancel are always shown here, unlike showTitledDialog, where Cancel depends on
     * its listener.
     */
    @JvmStatic
    fun showMessageDialog(context: Context, message: String, positive: DialogInterface.OnClickListener, negative: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, positive)
            .setNegativeButton(R.string.cancel, negative).setCancelable(false).show()
    }
}
