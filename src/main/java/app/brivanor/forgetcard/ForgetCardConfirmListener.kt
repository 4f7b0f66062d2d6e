/*
 * On any dialog button, this requests a verification code for the phone number read from the
 * forget-card fragment's view model view.
 */
package app.brivanor.forgetcard

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment

internal class ForgetCardConfirmListener(
    private val fragment: ForgetMemberCardFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.requestVerifyCode(fragment.viewModel().view.phoneNumber)
    }
}
