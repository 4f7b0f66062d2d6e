/*
 * Dialog click listener chosen by actionId: 0 sends the forget-card fragment back through its view
 * model, and any other value passes true to the presenter's onDialogResult. The target must have
 * the matching type.
 */
package app.brivanor.forgetcard

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import forgetcard.ForgetCardPresenter

internal class ForgetCardDialogClickListener(
    private val actionId: Int,
    private val target: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionId) {
            0 -> {
                val fragment = target as ForgetMemberCardFragment
                fragment.viewModel().goBack()
            }
            else -> (target as ForgetCardPresenter).onDialogResult(true)
        }
    }
}
