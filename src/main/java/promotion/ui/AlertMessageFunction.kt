/*
 * Wraps an alert dialog as a (String?) -> Unit, so any caller can show a message with a single OK
 * button.
 */
package promotion.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import listeners.PositiveClickListener
import app.listeners.StringResources

class AlertMessageFunction constructor(private val context: Context) : (String?) -> Unit {

    override fun invoke(msg: String?) {
        AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(StringResources.ok, PositiveClickListener())
                .show()
    }
}
