package app.listeners

import android.content.DialogInterface
import com.torlanix.WelcomePageActivity

/**
 * OK on the "app is closed" notice: the app closes.
 */
class DialogOkListener(private val dialogController: DialogController) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (dialogController.activity as WelcomePageActivity).welcomeViewModel.closeApp.value = Unit
    }
}
