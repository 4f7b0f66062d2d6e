/*
 * Switches between two password hints on each text change: fewer than six characters shows the
 * short hint, six or more shows the valid hint. Both hint views must exist on the fragment, or the
 * !! throws.
 */
package app.login.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torlanix.module.login.password.LoginPasswordFragment

class PasswordLengthTextWatcher(val fragment: LoginPasswordFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // "abcde" (length 5) shows the short hint; "abcdef" (length 6) shows the valid hint.
        if (s.length < 6) {
            fragment.shortPasswordHint!!.visibility = View.VISIBLE
            fragment.validPasswordHint!!.visibility = View.GONE
        } else {
            fragment.shortPasswordHint!!.visibility = View.GONE
            fragment.validPasswordHint!!.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
