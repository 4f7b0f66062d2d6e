package brivanor.password

import android.content.DialogInterface

/** A dialog's cancel button: closes the dialog. */
class PasswordDialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
