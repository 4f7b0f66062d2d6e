package app.listeners

import android.content.DialogInterface

/**
 * OK on the "app is closed" notice: the app closes.
 */
class DialogOkListener(private val dialogController: DialogController) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialogController.activity.welcomeViewModel.closeApp.value = Unit
    }
}
