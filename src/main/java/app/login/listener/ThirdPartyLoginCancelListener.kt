/*
 * A dialog button listener that runs the given cancel callback first and then dismisses the
 * dialog.
 */
package app.login.listener

import android.content.DialogInterface

internal class ThirdPartyLoginCancelListener(private val cancelCallback: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        cancelCallback()
        dialog.dismiss()
    }
}
