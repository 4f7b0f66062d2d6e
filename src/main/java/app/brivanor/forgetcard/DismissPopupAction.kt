/*
 * Popup listener that only dismisses the given NormalCustomPopup when invoked.
 */
package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class DismissPopupAction(
    private val popup: NormalCustomPopup
) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
