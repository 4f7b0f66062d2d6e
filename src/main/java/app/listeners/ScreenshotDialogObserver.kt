/*
 * Shows the screenshot request dialog once per activity instance, setting the flag and notifying
 * the activity before the dialog appears. Clicks on the non-cancelable dialog's buttons go to a
 * MainActivityHolder that wraps the activity.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.torlanix.MainActivity
import com.torlanix.base.melrabex.ScreenshotRequestDialog

class ScreenshotDialogObserver(val activity: MainActivity) : Observer<Any> {
    override fun onChanged(value: Any) {
        val activity = activity
        if (activity.screenshotDialogShown) return

        val host = MainActivityHolder(activity)
        activity.screenshotDialogShown = true

        activity.onScreenshotRequestDialogShow()

        val dialog = ScreenshotRequestDialog()
        dialog.setCancelable(false)
        dialog.onBtnClickListener = host
        dialog.show(activity.supportFragmentManager, "screenshotRequestDialog")
    }
}
