/*
 * Turns a login return code into a view action, using the account, mode and source given at
 * construction. A null code is ignored, as are API3152 and any code not listed.
 */
package login

import com.torlanix.data.model.login.LoginReturnCode
import loginpage.LoginPageType

class LoginResultHandler(
    private val presenter: LoginMainPresenter,
    private val account: String,
    private val mode: Int,
    private val source: String
) : (LoginReturnCode) -> Unit {
    override fun invoke(result: LoginReturnCode) {
        val code = result.ReturnCode ?: return
        val view = presenter.view

        when (code) {
            "API3001" -> {
                // API3001 and API3154 both open the reset password page. They differ only in the
                // sixth argument, which is false here and true for API3154.
                view.showRegisterPage(
                    account,
                    mode,
                    source,
                    LoginPageType.ResetPassword,
                    true,
                    false,
                    true
                )
            }
            "API3152" -> {
            }
            "API3154" -> {
                view.showRegisterPage(
                    account,
                    mode,
                    source,
                    LoginPageType.ResetPassword,
                    true,
                    true,
                    true
                )
            }
            "API3155",
            "API3159" -> {
                // Both codes show the message carried in the result.
                view.showMessage(result.Message)
            }
        }
    }
}
