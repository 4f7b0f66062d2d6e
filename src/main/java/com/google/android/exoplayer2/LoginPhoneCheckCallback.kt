package com.google.android.exoplayer2

import app.coupon.data.FlatMapFunctionAdapter
import app.coupon.data.ResultConsumerWrapper
import app.rx.SubscriberFactory
import com.torlanix.data.model.login.CountryProfile
import login.HideLoadingOnResultLambda
import login.LoginMainPresenter
import login.LoginReturnCodeHandler2
import login.RegisterStatusLambda
import phoneinput.PhoneCheckCallback

/**
 * The login screen's phone check: with a number, asks the member's register status and hands the
 * answer to LoginReturnCodeHandler2; a blank number shows the format tip.
 */
class LoginPhoneCheckCallback(private val presenter: LoginMainPresenter, private val mode: Int) : PhoneCheckCallback {
    override fun onChecked(country: CountryProfile, cellPhone: String) {
        val view = presenter.view
        if (cellPhone.isBlank()) {
            view.showAliasError("")
            return
        }
        view.clearInput()
        view.showLoading()
        val repo = presenter.repo
        presenter.addDisposable(
            repo.requestSource.getFlowable()
                .flatMap(FlatMapFunctionAdapter(RegisterStatusLambda(repo, cellPhone, country.aliasCode, country.countryCode), 1))
                .doOnNext(ResultConsumerWrapper(HideLoadingOnResultLambda(presenter), 1))
                .subscribeWith(SubscriberFactory.create(LoginReturnCodeHandler2(presenter, country, cellPhone)))
        )
    }
}
