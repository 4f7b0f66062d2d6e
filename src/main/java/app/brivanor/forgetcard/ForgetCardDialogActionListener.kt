/*
 * Dialog click listener chosen by actionId. With 0 it treats target as the forget-card fragment
 * and requests a verification code for its view model's phone number; any other value reports true
 * to the forget-card presenter.
 */
package app.brivanor.forgetcard

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import forgetcard.ForgetCardPresenter

internal class ForgetCardDialogActionListener(
    private val actionId: Int,
    private val target: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionId) {
            0 -> {
                val fragment = target as ForgetMemberCardFragment
                fragment.requestVerifyCode(fragment.viewModel().view.phoneNumber)
            }
            else -> (target as ForgetCardPresenter).onDialogResult(true)
        }
    }
}
