package listeners

import android.content.DialogInterface

/** A message alert's OK button: closes the alert. */
class PositiveClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
