/*
 * A no-argument callback that dismisses the given popup when invoked.
 */
package app.membercard

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class DismissPopupAction(private val popup: NormalCustomPopup) : Function0<Unit> {
    override fun invoke() = popup.dismiss()
}
