package app.common

import android.content.DialogInterface

/** A dialog button that only closes the dialog (kind 2, the one used). */
class DialogListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
