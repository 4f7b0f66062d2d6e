package progress

import android.app.Dialog
import android.content.Context

/** A dialog that covers the screen while something loads; it can't be cancelled. */
class ProgressOverlayDialog(context: Context) : Dialog(context) {
    init {
        setCancelable(false)
    }
}
