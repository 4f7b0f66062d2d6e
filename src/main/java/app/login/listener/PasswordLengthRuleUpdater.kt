/*
 * Fills the password length rule from the allowed range. With a range, it shows a bullet and the
 * formatted rule, with the minimum and maximum, for example 8 and 20, passed as text arguments.
 * With null, it hides the rule view.
 */
package app.login.listener

import android.view.View
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.module.login.fragments.LoginRegisterFragment
import loginresources.LoginStrings

class PasswordLengthRuleUpdater(private val fragment: LoginRegisterFragment) : (RegexNumbers?) -> Unit {
    override fun invoke(regexNumbers: RegexNumbers?) {
        regexNumbers?.let {
            fragment.passwordLengthRule.text = StringBuilder("・").append(fragment.getString(LoginStrings.passwd_rules_length, it.minNumber.toString(), it.maxNumber.toString()))
            fragment.passwordLengthRule.visibility = View.VISIBLE
        } ?: run {
            fragment.passwordLengthRule.visibility = View.GONE
        }
    }
}
