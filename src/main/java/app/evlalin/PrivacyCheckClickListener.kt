/*
 * Handles clicks for the privacy dialog checkbox, a bare callback, a password reset popup and a
 * wallet notice dialog, chosen by [kind]; any kind above 2 goes to the notice dialog. Kind 0 reads
 * the checkbox state and restyles the positive button to match it.
 */
package app.evlalin

import android.view.View
import androidx.core.content.ContextCompat
import app.listeners.ColorResources
import app.listeners.MemberCardDrawables
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import com.garravio.sdk.wallet.WalletNoticeDialog
import theme.ThemeManager

// Runs one of several click actions on [target], chosen by [kind].
class PrivacyCheckClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val popup = target as LineBindingPrivacyDialog
                // The positive button is only usable while the checkbox is checked
                if (popup.checkBox.isChecked) {
                    popup.positiveBtn.also {
                        // When checked, the button becomes clickable again and the theme's button
                        // styling is reapplied, replacing the disabled background set below.
                        it.isClickable = true
                        ThemeManager.getInstance().applyButtonTheme(it)
                    }
                } else {
                    popup.positiveBtn.also {
                        // When unchecked, clicks are blocked and a disabled background with white
                        // text is shown; isEnabled is never changed, only clickability.
                        it.isClickable = false
                        it.background = ContextCompat.getDrawable(it.context, MemberCardDrawables.btn_disable_line_bind_positive_btn)
                        it.setTextColor(ContextCompat.getColor(it.context, ColorResources.white))
                    }
                }
            }
            1 -> {
                // Kind 1 expects a no-argument lambda; its return value is ignored.
                val popup = target as Function0<Unit>
                popup.invoke()
            }
            2 -> {
                val popup = target as ResetPasswordMultiFactorAuthPopup
                popup.dismiss()
            }
            else -> {
                val popup = target as WalletNoticeDialog
                // Runs the callback first, then dismisses, even when the callback is null.
                popup.onButtonClick?.invoke()
                popup.dismiss()
            }
        }
    }
}
