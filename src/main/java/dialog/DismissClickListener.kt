package dialog

import android.content.DialogInterface

/** A dialog button that only closes the dialog ([kind] names the button's use; all kinds dismiss). */
class DismissClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
