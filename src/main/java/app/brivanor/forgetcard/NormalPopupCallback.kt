package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/** Confirm of the verify page's error popup: closes it, and leaves the page when the error says so. */
class NormalPopupCallback(private val error: ShowErrorMessage, private val popup: NormalCustomPopup, private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
        if (error.shouldGoBack) fragment.parentFragmentManager.popBackStack()
    }
}
