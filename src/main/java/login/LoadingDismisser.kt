/*
 * A result callback that hides the presenter's loading indicator, whatever return code arrives.
 */
package login

import com.torlanix.data.model.login.LoginReturnCode

class LoadingDismisser(
    private val presenter: LoginMainPresenter
) : (LoginReturnCode) -> Unit {
    override fun invoke(result: LoginReturnCode) {
        presenter.view.hideLoading()
    }
}
