/*
 * Holds the registration page's state: a view model scoped to this fragment, a
 * LoginPasswordPresenter that other code must assign, and a phone-number presenter.
 */
package com.torlanix.module.login.socialsignin

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.login.dialog.LoginPasswordPresenter
import app.rx.DisposableHolder
import config.AppConfig
import phoneinput.PhoneCountryProvider
import phoneinput.PhoneNumberInputPresenter

/** The social sign-in registration page (its area brings it): plain, no file opens it. */
class SocialSignInRegisterFragment : Fragment() {
    val viewModel: SocialSignInRegisterViewModel by viewModels()
    lateinit var loginPresenter: LoginPasswordPresenter
    /**
     * Lazy because requireContext needs the fragment attached; a first access before attach throws
     * IllegalStateException.
     */
    val mPhoneNumberInputPresenter by lazy {
        PhoneNumberInputPresenter(DisposableHolder(), PhoneCountryProvider(AppConfig.getShopId(), requireContext()))
    }

    companion object {
        @JvmField
        var l: Int = 0
    }
}
