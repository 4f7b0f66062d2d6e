/*
 * Handles a dialog button press in one of two ways, chosen by the integer given at construction
 * rather than by the pressed button. With 0 the held object is a LoginViewImpl: the dialog closes
 * and a registration request is chained onto the repository's request source, with loading hidden
 * on each emitted item and the result passed to RegisterResultHandler. Any other value treats the
 * object as a ForgetCardPresenter and confirms with false.
 */
package login

import android.content.DialogInterface
import app.coupon.data.FlatMapFunctionAdapter
import app.rx.SubscriberFactory
import forgetcard.ForgetCardPresenter
import io.reactivex.functions.Consumer
import loginstate.LoginStateHolder

/**
 * The constructor's i selects the branch; onClick's parameter of the same name is never read,
 * because the code uses this.i.
 */
class DialogClickListener(
    private val `instance`: Any,
    private val i: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val localInstance = `instance`
        when (this.i) {
            0 -> {
                // The cast throws ClassCastException if the held object is not a LoginViewImpl.
                localInstance as LoginViewImpl
                val loginViewImpl = localInstance
                di.dismiss()
                val loginPresenter = loginViewImpl.loginPresenter
                loginPresenter.view.showLoading()
                // The VIP member view is refreshed only when one is registered in the shared login
                // state.
                val vipMemberView = LoginStateHolder.getInstance().vipMemberView
                if (vipMemberView != null) {
                    vipMemberView.refreshData()
                }
                val phoneNumberInputPresenter = loginPresenter.phoneNumberInputPresenter
                val cellPhone = phoneNumberInputPresenter.getCellPhone()
                val countryCode = phoneNumberInputPresenter.getCountryCode()
                val countryId = phoneNumberInputPresenter.getCountryId()
                val repository = loginPresenter.repo
                val flowable = repository.requestSource.getFlowable()
                val function = RegisterRequestLambda(
                    countryCode,
                    countryId,
                    cellPhone,
                    repository,
                )
                val flowable2 = flowable.flatMap(FlatMapFunctionAdapter(function, 1))
                val viewContract = loginPresenter.view
                val consumer = Consumer<Any?> {
                    viewContract.hideLoading()
                }
                val doOnNext = flowable2.doOnNext(consumer)
                val observer = SubscriberFactory.create(
                    RegisterResultHandler(
                        loginPresenter,
                        countryCode,
                        countryId,
                        cellPhone,
                    ),
                )
                val disposable = doOnNext.subscribeWith(observer)
                // The subscription goes into the presenter's disposable holder instead of being
                // left untracked.
                loginPresenter.addDisposable(disposable)
            }
            else -> {
                localInstance as ForgetCardPresenter
                localInstance.confirm(false)
            }
        }
    }
}
