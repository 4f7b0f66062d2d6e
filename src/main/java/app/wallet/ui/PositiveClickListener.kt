package app.wallet.ui

import android.view.View
import com.garravio.sdk.wallet.ErrorDialogFragment

/** The error dialog's button: closes it and hands the activity to its listener. */
class PositiveClickListener(private val dialog: ErrorDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = dialog.requireActivity()
        dialog.dismiss()
        dialog.dialogListener?.invoke(activity)
    }
}
