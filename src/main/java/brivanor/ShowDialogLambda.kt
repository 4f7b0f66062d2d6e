/*
 * Shows a dialog through the shared helper using the fragment's context each time it is invoked;
 * the event's contents are ignored and the callback does nothing.
 */
package brivanor

import android.content.Context
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import dialog.DialogHelperProvider
import event.DialogEvent

internal class ShowDialogLambda(private val fragment: BrivaNorFragmentV3) :
    (DialogEvent) -> Unit {
    override fun invoke(it: DialogEvent) {
        val dialogHelper = DialogHelperProvider.get()
        val context: Context = fragment.requireContext()
        dialogHelper.showDialog(context, null, NoOpUnitLambda)
    }
}
