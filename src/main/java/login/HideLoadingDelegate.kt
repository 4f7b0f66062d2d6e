/*
 * RxJava Action that hides the login view's loading indicator, like HideLoadingAction.
 */
package login

import io.reactivex.functions.Action

class HideLoadingDelegate(
    private val presenter: LoginMainPresenter,
) : Action {

    override fun run() {
        presenter.view.hideLoading()
    }
}
