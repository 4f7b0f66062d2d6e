/*
 * Swaps between the disabled and the active finish-register buttons as the watched text changes.
 * Empty text shows only the disabled button, and any other text shows only the active one. The
 * other two TextWatcher callbacks do nothing.
 */
package app.login.listener

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torlanix.module.login.fragments.LoginRegisterFragment

class RegisterButtonToggleWatcher(private val fragment: LoginRegisterFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A single character is enough to show the active button; the content is not checked here.
        if (s.isEmpty()) {
            fragment.mBtnDisable.visibility = View.VISIBLE
            fragment.mBtnFinishRegister.visibility = View.GONE
        } else {
            fragment.mBtnDisable.visibility = View.GONE
            fragment.mBtnFinishRegister.visibility = View.VISIBLE
        }
    }
}
