/*
 * Acts only on return code API3261 with non-null data that passes the member check. It saves the
 * auth URL as the presenter's pending redirect, then shows the auth screen.
 */
package login

import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot

class ThirdPartyAuthUrlHandler(
    private val presenter: LoginMainPresenter
) : (ThirdPartyAuthInfoRoot) -> Unit {
    override fun invoke(root: ThirdPartyAuthInfoRoot) {
        if (root.returnCode == "API3261" && root.data != null) {
            val data = root.data
            if (data.isThirdPartyAuthＭember()) {
                presenter.pendingRedirect = data.thirdPartyAuthUrl
                presenter.view.showThirdPartyAuth(root)
            }
        }
    }
}
