/*
 * Hides the loading indicator whenever a login return code arrives, without looking at its
 * content.
 */
package login

import com.torlanix.data.model.login.LoginReturnCode

class HideLoadingOnResultLambda(
    private val presenter: LoginMainPresenter,
) : Function1<LoginReturnCode, Unit> {

    override fun invoke(t: LoginReturnCode) {
        presenter.view.hideLoading()
    }
}
