/*
 * Shows the password page for the phone passed in the arguments and hands the work to a
 * LoginPasswordPresenter. The presenter receives this fragment as its LoginPasswordDelegate and
 * calls back into the show and hide methods below. onViewCreated builds the presenter from a
 * LoginPasswordRepository and an AfterLoginHelper, both sharing one DisposableHolder that
 * onDestroyView clears. The presenter exists only after onViewCreated, so showResetPasswordPage,
 * which reads its repository, depends on that order.
 */
package com.torlanix.module.login.password

import afterlogin.AfterLoginHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.login.dialog.ConfirmDialogClickListener
import app.login.dialog.LoginDialogClickListener
import app.login.dialog.LoginPasswordDelegate
import app.login.dialog.LoginPasswordPresenter
import app.login.dialog.LoginPasswordRepository
import app.login.dialog.PasswordLengthTextWatcher
import app.listeners2.CoordinatedClickListener
import app.listeners2.FragmentActionClickListener
import app.rx.DisposableHolder
import com.torlanix.R
import com.torlanix.module.login.fragments.AbstractLoginFragment
import config.AppConfig
import login.LoginManager
import login.LoginRequestParams
import loginpage.LoginPageType
import phoneinput.PhoneCountryProvider
import results.ResultHolder
import routes.RouteContextObject
import uiutil.SimpleDialogHelper

/** The password page: the member's password for the phone of the main page, or a reset by SMS. */
class LoginPasswordFragment : AbstractLoginFragment(), LoginPasswordDelegate {
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mLoginPasswordPresenter: LoginPasswordPresenter
    var passwordInput: EditText? = null
    var shortPasswordHint: TextView? = null
    var validPasswordHint: TextView? = null
    /**
     * One holder is given to both the presenter and the AfterLoginHelper, and onDestroyView clears
     * it.
     */
    private val holder = DisposableHolder()

    fun currentActivity() = requireActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // Both strings are required: a missing one makes !! throw NullPointerException.
        val countryCode = args.getString("countryCode")!!
        val cellPhone = args.getString("cellPhone")!!
        // A missing countryId reads as 0.
        val countryId = args.getInt("countryId")
        // first throws NoSuchElementException when no country in the provider's list has this id.
        val alias = PhoneCountryProvider(AppConfig.getShopId(), requireContext()).countries.first { it.id == countryId }.aliasCode
        val repo = LoginPasswordRepository(
            countryCode, countryId, cellPhone, alias,
            LoginRequestParams(AppConfig.getShopId(), AppConfig.getAppId(), ResultHolder()),
        )
        mLoginPasswordPresenter = LoginPasswordPresenter(AfterLoginHelper(requireActivity(), AppConfig.getShopId(), holder), this, repo, holder, LoginManager())
        // With countryCode 1 and cellPhone 5550100 this shows +1 5550100.
        view.findViewById<TextView>(R.id.login_password_phone).text = "+$countryCode $cellPhone"
        passwordInput = view.findViewById(R.id.login_password_input)
        shortPasswordHint = view.findViewById(R.id.login_password_short)
        validPasswordHint = view.findViewById(R.id.login_password_valid)
        // passwordInput is assigned two lines above, so !! throws only if the layout lacks
        // login_password_input.
        passwordInput!!.addTextChangedListener(PasswordLengthTextWatcher(this))
        view.findViewById<View>(R.id.login_password_login).setOnClickListener(FragmentActionClickListener(this, 2))
        view.findViewById<View>(R.id.login_password_forget).setOnClickListener(CoordinatedClickListener(this, 2))
    }

    override fun onDestroyView() {
        holder.clear()
        super.onDestroyView()
    }

    override fun showLoading() {
        // Uses requireActivity, so it throws IllegalStateException when the fragment is not
        // attached; hideLoading does nothing in that case.
        requireActivity().findViewById<View>(R.id.login_progress)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        activity?.findViewById<View>(R.id.login_progress)?.visibility = View.GONE
    }

    /** The member may reset by SMS: asks first; "cancel" goes back to the main page. */
    override fun showVerifyResult(data: String?, busy: Boolean, verifyFlag: Boolean) {
        // A null data falls back to the reset-confirm string, and the title is empty.
        SimpleDialogHelper.showTitledDialog(
            requireContext(), "", data ?: getString(R.string.login_password_reset_confirm),
            ConfirmDialogClickListener(this, 0), LoginDialogClickListener(this, 0),
        )
    }

    override fun showMessage(message: String?) {
        // A null message shows as empty text; there is only the LoadingEvent listener and no
        // second one.
        SimpleDialogHelper.showTitledDialog(requireContext(), "", message ?: "", login.LoadingEvent(), null)
    }

    override fun showAuthFields(fields: List<String>) {
        // For fields [a, b] the hint reads "a / b"; an empty list gives an empty hint.
        passwordInput?.hint = fields.joinToString(" / ")
    }

    override fun showResetPasswordPage() {
        val repo = mLoginPasswordPresenter.repo
        // Reuses the phone kept in the presenter's repository and targets the ResetPassword page
        // type; the route goes through applyLoginRoute before it navigates.
        val route = RouteContextObject.create(repo.countryCode, repo.countryId, repo.cellPhone, LoginPageType.ResetPassword.value, true, false, "", true)
        applyLoginRoute(route)
        route.navigate(activity, null)
    }
}
