/*
 * Screen contract that the login presenter and its helpers drive. It covers loading and progress
 * indicators, input fields, alias and message display, navigation between login pages, country
 * selection and third-party login options. Presenter-side code such as the phone format check
 * calls it to hide loading and to show the cell phone, an alias error or a message.
 */
package login

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import config.LoginType
import page.LoginPage

interface LoginView {
    fun finishPage()
    fun showDialog(titleRes: Int, title: String, message: String)
    fun clearInput()

    fun showCellPhone(phone: String)
    fun showCredentials(phone: String, password: String)
    fun showAliasCode(code: String)

    fun navigateTo(page: LoginPage)
    fun showPhoneNumber(phone: String)
    fun showCountryPicker()
    fun setLoginType(type: LoginType)
    fun showLoading()
    fun hideLoading()
    fun setLoginButtonEnabled(enabled: Boolean)
    fun setFacebookVisible(visible: Boolean)
    /**
     * Receives the message of an API3702 phone format response.
     */
    fun showAliasError(error: String)
    fun showToast(message: String)
    fun showMessage(message: String)
    fun showLayoutTemplate(layoutTemplate: LayoutTemplateData)
    fun setProgressVisible(visible: Boolean)
    fun showCountryCode(hint: String)
    fun showThirdPartyAuth(result: ThirdPartyAuthInfoRoot)

    fun showRegisterPage(
        phoneNumber: String,
        countryId: Int,
        token: String,
        fromPage: LoginPage,
        flag: Boolean,
        visibility: Boolean,
        enabled: Boolean,
    )
}
