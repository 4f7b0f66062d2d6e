/*
 * The submit handler for the registration password. It hides the keyboard, then passes the phone
 * details, the password, the option states, the third-party flag and the allowed length range to
 * the presenter's register call.
 */
package app.login.listener

import android.view.View
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.module.login.fragments.LoginRegisterFragment
import featuresettings.FeatureSettings
import keyboard.KeyboardUtils
import registerconfig.RegisterFeatures

class PasswordSubmitClickListener(private val fragment: LoginRegisterFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        KeyboardUtils.hideKeyboard(fragment.getHostActivity(), fragment.mEtInputPassword)

        // The text is forced non-null below, so a null Editable throws before register runs.
        val passwd = fragment.mEtInputPassword.text
        val optionStatus = fragment.optionsCheckGroup?.optionsStatus
        // The presenter checks the password length before it registers
        fragment.mLoginRegisterPresenter.register(
            fragment.getRegisterInfo().countryCode,
            fragment.getRegisterInfo().countryId,
            fragment.getRegisterInfo().cellPhone,
            passwd!!,
            fragment.getRegisterInfo().isPhoneVerified,
            optionStatus?.isMainOptionChecked ?: FeatureSettings.isEnabled(RegisterFeatures.mainOptionDefault),
            optionStatus?.isExtraOptionChecked,
            optionStatus?.isExtraOptionChecked,
            optionStatus?.isExtraOptionChecked,
            fragment.getRegisterInfo().isThirdPartyRegister,
            fragment.getViewModel().passwordLengths.value ?: RegexNumbers(
                1,
                128
            )
        )
    }
}
