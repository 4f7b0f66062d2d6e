package app.listeners

import android.content.DialogInterface

/** OK on the main screen's "shop closed" notice: the app closes. */
class ShopClosedOkListener(private val dialogController: DialogController) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialogController.activity.finishAffinity()
    }
}
