/*
 * RxJava Action that hides the login view's loading indicator when run.
 */
package login

import io.reactivex.functions.Action

class HideLoadingAction(
    private val presenter: LoginMainPresenter,
) : Action {

    override fun run() {
        presenter.view.hideLoading()
    }
}
