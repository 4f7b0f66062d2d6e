/*
 * Chooses the next login step from a return code. API3101 starts a Facebook login coroutine with
 * the Line token and callback, API3102 opens cell phone verification, API3103 opens registration,
 * and API3109 shows the server message. Any other code does nothing.
 */
package login

import auth.LoginCallback
import com.torlanix.data.model.login.LoginReturnCode
import kotlinx.coroutines.launch
import page.LoginPage

class LoginReturnCodeHandler(
    private val presenter: LoginMainPresenter,
    private val lineToken: String,
    private val callback: LoginCallback,
) : Function1<LoginReturnCode, Unit> {

    override fun invoke(data: LoginReturnCode) {
        when (data.ReturnCode) {
            "API3101" -> {
                // The indicator is shown before launch, so it is already visible while the
                // coroutine runs in the presenter's scope.
                presenter.view.showLoading()
                presenter.coroutineScope.launch(
                    block = FacebookLoginCoroutine(true, null, presenter, lineToken, callback),
                )
            }

            "API3102" -> presenter.view.navigateTo(LoginPage.CellPhoneVerify)
            "API3103" -> presenter.view.navigateTo(LoginPage.Register)
            "API3109" -> presenter.view.showMessage(data.Message)
        }
    }
}
