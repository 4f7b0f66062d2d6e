package shared

import android.content.DialogInterface

/** The phone dialog's button: closes it. */
class PhoneDialogListener(private val target: Any, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
