/*
 * When the dialog is dismissed, sets the three toolbox views back to the visibility flags captured
 * when the listener was built.
 */
package app.jalbevik.listeners

import android.content.DialogInterface
import android.view.View
import com.torlanix.jalbevik.view.JalbeVik

/**
 * [DialogInterface.OnDismissListener] that restores the visibility of the
 * toolbox views when the dialog is dismissed.
 */
class ToolboxDismissListener(
    private val toolbox: JalbeVik,
    private val firstVisible: Boolean,
    private val secondVisible: Boolean,
    private val thirdVisible: Boolean,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        // False maps to GONE rather than INVISIBLE, so a hidden view also gives up its layout
        // space.
        toolbox.firstView.visibility = if (firstVisible) View.VISIBLE else View.GONE
        toolbox.secondView.visibility = if (secondVisible) View.VISIBLE else View.GONE
        toolbox.thirdView.visibility = if (thirdVisible) View.VISIBLE else View.GONE
    }
}
