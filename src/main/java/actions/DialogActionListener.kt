package actions

import android.app.Activity
import android.content.DialogInterface
import android.view.View

/** A dialog button's action on the page that showed it: kind 1 leaves the page. */
class DialogActionListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> ((target as View).context as? Activity)?.finish()
        }
    }
}
