/*
 * Drives the login screen: it builds a LoginMainPresenter with its helpers, looks up and wires the
 * screen's widgets, then carries out the presenter's view callbacks as widget changes, dialogs,
 * analytics events and route navigation. The init block creates one DisposableHolder and one
 * phone-number presenter and shares them among the helpers. It calls loadStartupData last, so
 * every field is assigned before the presenter starts its work. Login type and progress visibility
 * are stored in MainViewModel, not here. Click listeners are built with this instance plus an
 * integer, and the public getters below expose parts of it.
 */
package login

import afterlogin.AfterLoginHelper
import app.dialog.AlertDialogHelper
import app.helper.AnalyticsTracker
import app.helper.SessionKeyProvider
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.camera2.internal.compat.workaround.LoginScrollListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.module.login.ui.LinkTextView
import com.torlanix.module.login.ui.LoginAppButton
import com.torlanix.module.login.ui.LoginFBBtn
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.login.ui.SeparatorLine
import com.torlanix.nineyirouter.RouteFactory
import config.AppConfig
import config.LoginType
import coupon.ActionDismissListener
import identity.IdManager
import app.util.ImageLoaderInstance
import lineauth.LineErrorType
import lineauth.LineScope
import loginmain.MainViewModel
import loginmain.R
import loginmode.FbLoginButtonMode
import loginmode.LoginButtonMode
import loginmode.ThirdPartyButtonMode
import managers.FaManager
import managers.ImageLoaderManager
import managers.ProgressBarManager
import membercard.MemberCardClickListener
import navigation.RouteNames
import phoneinput.PhoneCountryProvider
import phoneinput.PhoneInputController
import phoneinput.PhoneNumberInputPresenter
import privacy.PrivacyClickListener
import results.ResultHolder
import routes.LoginPasswordContext
import routes.RouteContextObject
import routes.SocialSignInContext
import routes.ThirdPartyPhoneVerifyContext
import routes.ThirdPartyReadyWebContext
import app.rx.DisposableHolder
import settings.LoginCallback
import app.listeners.DialogButtonClickListener
import shared.PhoneDialogListener
import social.ShareManager
import thirdparty.ThirdPartyClickListener
import toggle.FeatureToggle
import app.jalbevik.listeners.ToolboxActionClickListener
import uiutil.ContextUtils
import uiutil.SimpleDialogHelper
import verification.LoginPage
import common.R as CommonR
import shared.R as SharedR

/**
 * The constructor parameters are copied into fields below; appId and versionName are read only
 * inside init, to build the phone-country provider, the request parameters and the after-login
 * helper.
 */
class LoginViewImpl(appId: Int, versionName: String, view: View, mHostFragment: Fragment, mHostActivity: FragmentActivity, mFAManager: FaManager, mImageLoaderManager: ImageLoaderManager, progressBarManager: ProgressBarManager, mIdManager: IdManager, mFbComponent: ShareManager, loginDelegate: LoginDelegate, mainViewModel: MainViewModel) : LoginView {

    private val mHostFragment: Fragment = mHostFragment
    private val mHostActivity: FragmentActivity = mHostActivity
    /**
     * Both activity and context return the host activity, while mContext is taken from the root
     * view's context in init.
     */
    val activity: FragmentActivity get() = mHostActivity
    val context: Context get() = mHostActivity
    val faManager: FaManager get() = mFaManager
    val idManager: IdManager get() = mIdManager
    /**
     * This is a getter, so it reads userSettings on each call; it returns the value that init
     * loads, as long as it is called after construction.
     */
    val loginCallback: LoginCallback get() = userSettings
    val thirdPartyAuthHandler: MainViewModel get() = mainViewModel
    /**
     * This runs as a property initializer before init, so LoginScrollTracker gets this while the
     * view fields declared below are still unassigned.
     */
    val scrollTracker = LoginScrollTracker(this)
    /**
     * Forwards to the companion function, passing this instance so it can reach the host
     * activity's fragment manager.
     */
    fun showLoginFailedDialog(message: String) = showLoginFailedDialog(this, message)
    private val mFaManager: FaManager = mFAManager
    private val mImageLoaderManager: ImageLoaderManager = mImageLoaderManager
    private val mProgressBarManager: ProgressBarManager = progressBarManager
    private val mIdManager: IdManager = mIdManager
    val fbComponent: ShareManager = mFbComponent
    private val loginDelegate: LoginDelegate = loginDelegate
    val mainViewModel: MainViewModel = mainViewModel

    /**
     * One holder is shared by the phone-number presenter, AfterLoginHelper and LoginMainPresenter.
     */
    private val dataStore = DisposableHolder()
    /**
     * Assigned in init and passed into LoginRequestParams.
     */
    private val resultHolder: ResultHolder
    val loginPresenter: LoginMainPresenter

    private val mContext: Context
    private val userSettings: LoginCallback
    private val thirdPartyLoginButton: LoginAppButton
    private val loginImage: ImageView
    private val fbLoginButton: LoginFBBtn
    private val hiddenLoginHint: TextView
    private val separator: SeparatorLine
    val phoneInputController: PhoneInputController
    private val phoneErrorText: TextView
    private val lineLoginButton: LineLoginButton

    init {
        val shopId = appId
        val shopVersion = versionName

        val phoneCountryProvider = PhoneCountryProvider(shopId, view.context)
        val intlPhoneNumberPresenter = PhoneNumberInputPresenter(dataStore, phoneCountryProvider)
        this.resultHolder = ResultHolder()
        val requestHolder = LoginRequestParams(shopId, shopVersion, resultHolder)
        val authenticationPresenter = AfterLoginHelper(mHostActivity, shopId, dataStore)

        // 加入 Third Party DeepLink
        val deeplinkScheme = if (ContextUtils.isThirdPartyAuthEnabled(view.context)) {
            "${AppConfig.getAppId()}.thridpartyauth:"
        } else {
            ""
        }
        // The last argument is either the app id followed by ".thridpartyauth:" or an empty string
        // when third-party auth is off; with app id "abc" it becomes "abc.thridpartyauth:".
        this.loginPresenter = LoginMainPresenter(dataStore,
                requestHolder, intlPhoneNumberPresenter,
                this,
                authenticationPresenter, deeplinkScheme)


        mContext = view.context
        // Loads the stored settings once; the same object is later passed to checkLoginType after
        // a LINE login.
        userSettings = LoginCallback(mContext).load()
        thirdPartyLoginButton = view.findViewById(R.id.id_btn_thirdparty_login)
        loginImage = view.findViewById(R.id.id_login_img)
        val loginButton = view.findViewById<LoginAppButton>(R.id.id_btn_login)
        fbLoginButton = view.findViewById(R.id.id_btn_fb_login)
        hiddenLoginHint = view.findViewById(R.id.txt_hidden_login_hint)
        separator = view.findViewById(R.id.id_separator)
        val antiFraudTip = view.findViewById<TextView>(R.id.login_anti_fraud)
        val loginPhoneNum = view.findViewById<View>(R.id.id_phone_number_input)
        // The controller wraps the phone input view, and attachInput further down links the
        // presenter back to it, so the controller must exist first.
        phoneInputController = PhoneInputController(intlPhoneNumberPresenter, loginPhoneNum)
        phoneErrorText = view.findViewById(R.id.text_phone_num_error)
        lineLoginButton = view.findViewById(R.id.id_btn_line_login)
        val mainLinkTip = view.findViewById<LinkTextView>(R.id.id_login_main_link_tip)
        // The integers passed to these listeners are stored with this instance; the listeners
        // decide what to do with them.
        mainLinkTip.setMemberRightListener(ToolboxActionClickListener(this, 1))
        mainLinkTip.setPrivacyListener(PrivacyClickListener(this, 3))
        loginButton.setLoginAppMode(LoginButtonMode(mContext))
        // The login button's look comes from LoginButtonMode, and a tap goes to
        // SubmitClickListener, which holds this instance.
        loginButton.setOnClickListener(SubmitClickListener(this))
        val scrollView = view.findViewById<LoginScrollView>(R.id.login_scrollview)
        scrollView.setOnScrollListener(LoginScrollListener(this))

        // Only the heading part is colored; SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing
        // over the content appended after it, so the body text keeps the default color.
        if (AppConfig.isAntiFraudEnabled) {
            val head = mContext.getString(SharedR.string.anti_fraud_head)
            val spannable = SpannableString(head)
            val color = mContext.resources.getColor(CommonR.color.cms_color_regularRed, null)
            spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            antiFraudTip.text = spannable
            antiFraudTip.append(mContext.getString(SharedR.string.anti_fraud_content))
        }
        intlPhoneNumberPresenter.attachInput(phoneInputController)
        // Paired with showAliasError, which shows the error text; any edit of the number hides it
        // again.
        view.findViewById<CustomInputTextLayout>(R.id.id_et_phone).setTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit of the number hides the error text.
                if (phoneErrorText.visibility == View.VISIBLE) {
                    phoneErrorText.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Called at the end of init, after every view and listener is set, since the presenter's
        // callbacks use these fields.
        loginPresenter.loadStartupData()

    }


    override fun setLoginType(type: LoginType) {
        mainViewModel.loginType = type
    }

    override fun setProgressVisible(visible: Boolean) {
        mainViewModel.isProgressVisible = visible
    }

    /**
     * An empty channelId hides the LINE button. Otherwise the button is set up to use the host
     * fragment, the LINE app, the PROFILE scope and the aggressive bot prompt, and a login
     * listener is added.
     */
    override fun showCountryCode(channelId: String) {
        if (channelId.isEmpty()) {
            lineLoginButton.visibility = View.GONE
        } else {
            lineLoginButton.visibility = View.VISIBLE
            lineLoginButton.fragment = mHostFragment
            lineLoginButton.channelId = channelId
            lineLoginButton.useLineApp = true
            val builder2 = LineAuthenticationParams.Builder()
            builder2.scopes(listOf(LineScope.PROFILE))
            builder2.botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
            val params = builder2.build()
            lineLoginButton.authenticationParams = params
            lineLoginButton.setOnClickListener(MemberCardClickListener(this, 1))
            lineLoginButton.setLoginDelegate(this.loginDelegate)
            lineLoginButton.addLoginListener(object : LoginListener {
                override fun onLoginSuccess(result: LineLoginResult) {
                    // If the credential or its token is missing, nothing follows: no session is
                    // set and no login check runs.
                    val accessToken = result.lineCredential?.accessToken?.tokenString
                    if (accessToken != null) {
                        // The session is stored before checkLoginType is called with the LINE
                        // type, the token and the loaded settings.
                        mainViewModel.setSession(accessToken)
                        loginPresenter.checkLoginType(LoginType.Line, accessToken, userSettings)
                    }
                }

                override fun onLoginFailure(result: LineLoginResult) {
                    val errorType = result.responseCode
                    // Only server, network and internal errors show the error dialog; other
                    // response codes produce no message.
                    if (errorType == LineErrorType.SERVER_ERROR || errorType == LineErrorType.NETWORK_ERROR || errorType == LineErrorType.INTERNAL_ERROR) {
                        AlertDialogHelper.showTitledMessageDialog(
                                lineLoginButton.context,
                                mContext.getString(SharedR.string.line_login_error_dialog_title),
                                mContext.getString(SharedR.string.line_login_error_dialog_message),
                                DialogButtonClickListener(1))
                    }
                }
            })
        }
    }

    override fun showRegisterPage(countryCode: String, CountryCodePrefix: Int, phoneNumber: String, verifyType: LoginPage, isSetPassword: Boolean, isModeResendVerifyCode: Boolean, isResendVerifySms: Boolean) {

        // The seventh argument is always an empty string here; the others come from the method
        // parameters in their given order.
        val route = RouteContextObject.create(
                countryCode,
                CountryCodePrefix,
                phoneNumber,
                verifyType.value,
                isSetPassword,
                isModeResendVerifyCode,
                "",
                isResendVerifySms
        )
        // The same configurator is added to the password, phone-verify and social sign-in routes
        // below.
        route.addParam(LoginFragmentInfoConfigurator)
        route.navigate(mHostActivity, null)
    }

    /**
     * This only records a manual analytics screen for the shop-account method with the finish
     * status, then stores the same session key on the tracker; no view changes.
     */
    override fun showCountryPicker() {
        val session = SessionKeyProvider.getSessionKey()
        AnalyticsTracker.instance.traceFaManualScreen(
                mContext.getString(CommonR.string.fa_login_method_shop_account),
                mContext.getString(CommonR.string.fa_login_status_finish),
                null,
                session)

        AnalyticsTracker.instance.setSessionKey(mContext, session)
    }

    /**
     * The mode and click listener are set only when the button is shown; hiding it leaves the
     * earlier listener in place.
     */
    override fun setFacebookVisible(visible: Boolean) {
        if (visible) {
            fbLoginButton.visibility = View.VISIBLE
            fbLoginButton.setLoginAppMode(FbLoginButtonMode(mContext))
            fbLoginButton.setOnClickListener(MultiActionClickListener(this, 0))
        } else {
            fbLoginButton.visibility = View.GONE
        }
    }

    /**
     * When enabled is true, the separator is hidden only if the third-party button is not visible,
     * so after showThirdPartyAuth it stays shown. When false, the hint is hidden and the separator
     * is always shown.
     */
    override fun setLoginButtonEnabled(enabled: Boolean) {
        if (enabled) {
            hiddenLoginHint.visibility = View.VISIBLE
            if (thirdPartyLoginButton.visibility != View.VISIBLE) {
                separator.visibility = View.GONE
            }
        } else {
            hiddenLoginHint.visibility = View.GONE
            separator.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        mProgressBarManager.startLoadingAnimation()
    }

    override fun hideLoading() {
        mProgressBarManager.stopLoadingAndroidAnimation()
    }


    /**
     * The button text comes from the auth info's data, and the separator is shown next to it.
     */
    override fun showThirdPartyAuth(authInfoRoot: ThirdPartyAuthInfoRoot) {
        val mode = ThirdPartyButtonMode(mContext, authInfoRoot.data.thirdPartyBtnContent)
        thirdPartyLoginButton.setLoginAppMode(mode)
        thirdPartyLoginButton.visibility = View.VISIBLE
        thirdPartyLoginButton.setOnClickListener(ThirdPartyClickListener(this, 3))
        separator.visibility = View.VISIBLE
    }

    override fun showLayoutTemplate(data: LayoutTemplateData) {
        // When the layout toggle is on, the image is hidden and no URL is built.
        if (FeatureToggle.layoutToggle.isEnabled) {
            loginImage.visibility = View.GONE
        } else {
            val imageUrl = "https:" + (data.picturePath?.fullUrl
                    ?: "").replace("/t/", "/o/")
            // The image is loaded only when the loader manager holds an activity reference, but
            // the view is made visible and clickable either way.
            mImageLoaderManager.activityRef?.let {
                ImageLoaderInstance.with(it.activity).load(loginImage, imageUrl)
            }
            loginImage.visibility = View.VISIBLE
            loginImage.setOnClickListener(LayoutTemplateClickListener(data, this))

        }
        // Runs after both branches, so the phone input is refreshed whether or not the image is
        // shown.
        phoneInputController.refresh()
    }

    /**
     * Opens the third-party ready web route with the given URL.
     */
    override fun showAliasCode(url: String) {
        RouteFactory.create(RouteNames.routingLoginThirdPartyReadyWebFragment).apply {
            this.addParam(ThirdPartyReadyWebContext(url))
        }.navigate(mHostActivity, null)

    }

    /**
     * Clears and flushes the FaManager data, then logs a phone login start event.
     */
    override fun clearInput() {
        mFaManager.clear()
        mFaManager.flush()
        AnalyticsTracker.instance.traceFaLogin(null, mContext.getString(CommonR.string.fa_login_method_phone), mContext.getString(CommonR.string.fa_login_status_start))

    }

    /**
     * Same clear and flush as clearInput, but no analytics event is logged.
     */
    override fun finishPage() {
        mFaManager.clear()
        mFaManager.flush()
    }

    /**
     * Opens the third-party phone verify route with the token and the shared configurator.
     */
    override fun showToast(token: String) {
        RouteFactory.create(RouteNames.routingLoginThirdPartyPhoneVerifyFragment).apply {
            this.addParam(ThirdPartyPhoneVerifyContext(token))
            this.addParam(LoginFragmentInfoConfigurator)
        }.navigate(mHostActivity, null)
    }

    /**
     * Shows the message under an empty title, with a LoadingEvent as the button listener.
     */
    override fun showMessage(message: String) {
        SimpleDialogHelper.showTitledDialog(mContext, "", message, LoadingEvent(), null)
    }

    /**
     * An empty msg falls back to the cellphone format error text; the text watcher set in init
     * hides it again on the next edit.
     */
    override fun showAliasError(msg: String) {
        phoneErrorText.visibility = View.VISIBLE
        phoneErrorText.text = if (msg.isEmpty()) {
            mContext.getString(R.string.login_main_cellphone_format_error_tip)
        } else {
            msg
        }
    }

    /**
     * The listener keeps errorMessage, so it is still available after the dialog closes.
     */
    override fun showCredentials(message: String, errorMessage: String) {
        SimpleDialogHelper.showDialogWithListener(mContext, message, DismissAndSubmitListener(this, errorMessage))
    }

    /**
     * LoginPasswordContext takes the country code first, then the error number, then the phone
     * number, which is not the order of this method's parameters.
     */
    override fun showDialog(errorNumber: Int, countryCode: String, phoneNumber: String) {
        RouteFactory.create(RouteNames.routingLoginPasswordFragment).apply {
            this.addParam(LoginPasswordContext(countryCode, errorNumber, phoneNumber))
            this.addParam(LoginFragmentInfoConfigurator)
        }.navigate(mHostActivity, null)
    }

    override fun showCellPhone(message: String) {
        // The click and dismiss listeners both hold this instance, with separate integer values.
        SimpleDialogHelper.showMessageDialog(mContext, message, DialogClickListener(this, 0), ActionDismissListener(this, 1))
    }

    override fun showPhoneNumber(message: String) {
        SimpleDialogHelper.showTitledDialog(mContext, "", message, PhoneDialogListener(this, 2), null)
    }

    /**
     * The verify type's value is passed to the social sign-in register route.
     */
    override fun navigateTo(verifyType: LoginPage) {
        RouteFactory.create(RouteNames.routingSocialSignInRegisterFragment).apply {
            this.addParam(SocialSignInContext(verifyType.value))
            this.addParam(LoginFragmentInfoConfigurator)
        }.navigate(mHostActivity, null)
    }

    companion object {
        /**
         * Builds a question dialog from Bundle arguments: the login-failed title, the given
         * message, an OK positive button and a learn-more negative button handled by
         * LoginInfoClickListener.
         */
        fun showLoginFailedDialog(loginViewImpl: LoginViewImpl, message: String) {
            // Uses the host activity, because the dialog is shown through its
            // supportFragmentManager.
            val context = loginViewImpl.mHostActivity
            val title = context.getString(R.string.user_login_failed)
            val helpDialogFragmentListener = LoginInfoClickListener()
            val negativeButtonText = context.getString(R.string.learn_more)
            val positiveButtonText = context.getString(SharedR.string.ok)
            val helpDialogFragment = QuestionDialogFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putString("positiveButtonText", positiveButtonText)
            args.putString("negativeButtonText", negativeButtonText)
            helpDialogFragment.setArguments(args)
            // The cancel listener is explicitly set to null, so cancelling the dialog triggers no
            // callback.
            helpDialogFragment.setOnCancelListener(null)
            helpDialogFragment.setListener(helpDialogFragmentListener)
            helpDialogFragment.show(context.supportFragmentManager, "com.torlanix.dialog.questionDialog")
        }
    }

}
