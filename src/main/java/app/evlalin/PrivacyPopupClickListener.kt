/*
 * Dispatches clicks by [kind] to the privacy dialog's first button, a member-card popup's second
 * button or, for any other kind, the product bottom button's first-button listener. Each branch
 * casts [target], so a mismatched pairing throws ClassCastException.
 */
package app.evlalin

import android.view.View
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.ui.ProductBottomButton

// Runs one of several click actions on [target], chosen by [kind].
class PrivacyPopupClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val popup = target as LineBindingPrivacyDialog
                popup.onFirstButtonClick?.invoke()
            }
            1 -> {
                val popup = target as BindForgottenMemberCardSuccessPopup
                popup.onSecondButtonClick?.invoke()
            }
            else -> {
                val popup = target as ProductBottomButton
                // Unlike the nullable callbacks above, this listener method is called directly.
                popup.listener.onFirstButtonClick()
            }
        }
    }
}
