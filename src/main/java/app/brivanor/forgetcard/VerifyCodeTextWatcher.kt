/*
 * Clears the verify-code error state as the user types. When the input reaches exactly four
 * characters while the error hint is showing, it restores the normal field background and hides
 * the hint. The other two callbacks do nothing.
 */
package app.brivanor.forgetcard

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.listeners.MemberCardDrawables
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

class VerifyCodeTextWatcher(val fragment: VerifyCodeFragment) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (text.toString().length == 4 && fragment.binding.verifyCodeErrorHint.visibility == View.VISIBLE) {
            fragment.binding.verifyCodeInput.background =
                ContextCompat.getDrawable(fragment.requireContext(), MemberCardDrawables.bg_verify_code_field)

            // Once hidden, the visibility check fails, so later edits skip this block.
            fragment.binding.verifyCodeErrorHint.visibility = View.GONE
        }
    }

    override fun afterTextChanged(editable: Editable?) {}

}
