/*
 * Dialog button listener that always dismisses the dialog, then shows the alias code on the login
 * view only when one was given.
 */
package login

import android.content.DialogInterface

class DismissAndSubmitListener(
    private val view: LoginViewImpl,
    private val aliasCode: String?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        val aliasCode = this.aliasCode ?: return

        view.showAliasCode(aliasCode)
    }
}
