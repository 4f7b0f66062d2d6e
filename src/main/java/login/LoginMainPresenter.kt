/*
 * Drives the login screen: it loads startup data, checks third-party registration status and
 * starts phone-number login, reporting progress and results to a LoginView. RxJava requests are
 * wrapped by FlowableHelper and subscribed through SubscriberFactory, and their disposables are
 * collected via addDisposable. Longer flows run as coroutines in a main-thread scope tied to job.
 * Shared login state such as the access token and redirect flags lives in the LoginStateHolder
 * singleton.
 */
package login

import app.coupon.data.ResultConsumerWrapper
import app.helper.SessionKeyProvider
import app.rx.DisposableHolder
import app.rx.SubscriberFactory
import auth.LoginCallback
import auth.MemberType
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import config.LoginType
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loginhelper.AfterLoginHelper
import loginstate.LoginStateHolder
import network.FlowableHelper
import phoneinput.PhoneNumberInput
import phoneinput.PhoneNumberInputPresenter

class LoginMainPresenter(
    compositeDisposableHelper: DisposableHolder,
    repo: MyLocationBooksRouteConfig,
    phoneNumberInputPresenter: PhoneNumberInputPresenter,
    view: LoginView,
    afterLoginHelper: AfterLoginHelper,
    deepLinkScheme: String,
) {
    val compositeDisposableHelper: DisposableHolder
    val repo: MyLocationBooksRouteConfig

    val phoneNumberInputPresenter: PhoneNumberInput

    val view: LoginView
    val afterLoginHelper: AfterLoginHelper
    val deepLinkScheme: String
    /** Whether the shop takes new registrations (the member settings' toggle). */
    var registrationEnabled = true
    val job: Job = util.JobFactory.create()
    /**
     * Coroutines launched here run on the main dispatcher as children of job, so cancelling job
     * cancels all of them.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * The session key is read once at construction, and the sign-in coroutines pass it to the
     * after-login helper.
     */
    val sessionId: String
    init {
        this.view = view
        this.afterLoginHelper = afterLoginHelper
        this.compositeDisposableHelper = compositeDisposableHelper
        this.repo = repo

        this.phoneNumberInputPresenter = phoneNumberInputPresenter
        this.deepLinkScheme = deepLinkScheme

        this.sessionId = SessionKeyProvider.getSessionKey()
    }

    /**
     * Subscriptions made here and in the dialog and return-code handlers are passed in so the
     * DisposableHolder keeps them.
     */
    fun addDisposable(disposable: Disposable) {
        this.compositeDisposableHelper.add(disposable)
    }

    /**
     * First closes the page and switches the view to third-party login. An empty stored token sets
     * the redirect flag and shows pendingRedirect as the alias code, if one is set. Any other
     * token is sent to the registration-status endpoint, and the reply is dispatched by its return
     * code.
     */
    fun checkThirdPartyRegistration(callback: LoginCallback) {
        val view = view
        view.finishPage()
        view.setLoginType(LoginType.ThirdParty)
        // The !! throws if no token has been stored; an empty string is allowed and takes the
        // first branch.
        val token = LoginStateHolder.getInstance().accessToken!!
        val isEmpty = token.length == 0
        if (isEmpty) {
            LoginStateHolder.getInstance().thirdPartyRedirect = true
            pendingRedirect?.let {
                view.showAliasCode(it)
            }
        } else {
            view.showLoading()
            val repository = repo
            val shopId = repository.shopId
            val apiKey = repository.apiKey
            val observable = FlowableHelper.wrap(
                TorlaNixApiClient.thirdPartyService.getThirdpartyMemberRegisterStatusWithToken(
                    shopId, token, "AndroidApp", "Mobile", apiKey
                ),
                "getThirdpartyMemberRegisterStatusWithToken(...)",
            )

            // Its invoke only hides loading; it is handed to doOnNext through
            // ResultConsumerWrapper, ahead of the status handler.
            class ThirdPartyRegistrationErrorHandler : (LoginThirdPartyReturnCode) -> Unit {
                override fun invoke(code: LoginThirdPartyReturnCode) {
                    this@LoginMainPresenter.view.hideLoading()
                }
            }

            class ThirdPartyRegistrationStatusHandler : (LoginThirdPartyReturnCode) -> Unit {
                override fun invoke(code: LoginThirdPartyReturnCode) {
                    val returnCode = code.returnCode
                    val presenter = this@LoginMainPresenter
                    if (returnCode == "API3241") {
                        // With API3241 the new-registration flag defaults to false when data is
                        // missing, and a missing token becomes an empty string.
                        val isNewRegistered = code.data?.isThirdPartyNewRegistered ?: false
                        presenter.view.setThirdPartyNewRegistered(isNewRegistered)
                        if (isNewRegistered) {
                            presenter.view.onThirdPartyNewRegistered()
                        }
                        val data = code.data
                        if (data != null) {
                            val authSessionToken = data.token ?: ""
                            presenter.view.showLoading()
                            // Continues the sign-in with the session token of the third-party account.
                            val coroutine = ThirdPartyLoginCoroutine(true, null, presenter, authSessionToken, callback)
                            presenter.coroutineScope.launch(block = coroutine)
                        }
                    } else if (returnCode == "API3242") {
                        val data = code.data
                        if (data != null) {
                            presenter.view.onThirdPartyToken(data.token ?: "")
                        }
                    } else if (returnCode == "API3243") {
                        presenter.view.showThirdPartyError(code.message, presenter.pendingRedirect)
                        // The token is cleared after the error is shown, so the next check takes
                        // the empty-token branch.
                        LoginStateHolder.getInstance().accessToken = ""
                    } else if (returnCode == "API3249") {
                        presenter.view.showMessage(code.message)
                    }
                }
            }

            val errorHandler = ThirdPartyRegistrationErrorHandler()
            val doOnNext = observable.doOnNext(ResultConsumerWrapper(errorHandler, 1))
            val mainHandler = ThirdPartyRegistrationStatusHandler()
            val observer = SubscriberFactory.create(mainHandler)
            val disposable = doOnNext.subscribeWith(observer)
            addDisposable(disposable)
        }
    }

    /**
     * Starts independent startup requests: the registration toggle, the login-buttons visibility
     * coroutine, the layout template and, only for the LocationMember type, the shop's third-party
     * auth info.
     */
    fun loadStartupData() {
        val repository = repo
        val shopId = repository.shopId
        val client = TorlaNixApiClient
        val toggleFlowable = FlowableHelper.wrap(
            client.memberService.getRegistrationSettingToggle(shopId),
            "getRegistrationSettingToggle(...)",
        )
        val toggleObserver = SubscriberFactory.create(RegistrationSettingToggleConsumer(this))
        val toggleDisposable = toggleFlowable.subscribeWith(toggleObserver)
        addDisposable(toggleDisposable)
        val coroutine = LoginButtonsVisibilityContinuation(true, null, this)
        this.coroutineScope.launch(block = coroutine)
        val config = AppConfig
        val locationMember = MemberType.LocationMember
        val withMember = config.hasMemberType(locationMember)
        val shopId2 = repository.shopId
        if (withMember) {
            val stateHolder = LoginStateHolder.getInstance()
            // A blank scheme such as " " sets deepLinkEnabled to false; any other value sets it to
            // true.
            stateHolder.deepLinkEnabled = !deepLinkScheme.isBlank()
            val authInfoFlowable = FlowableHelper.wrap(
                client.thirdPartyService.getShopThirdpartyAuthInfo(shopId2, "Mobile", deepLinkScheme),
                "getShopThirdpartyAuthInfo(...)",
            )
            val authInfoObserver = ThirdPartyAuthUrlHandler(this)
            val authInfoDisposable = authInfoFlowable.subscribeWith(
                SubscriberFactory.create(authInfoObserver)
            )
            addDisposable(authInfoDisposable)
        }
        val layoutFlowable = FlowableHelper.wrap(
            client.layoutService.getLayoutTemplateData(shopId2, "MobileHome_SpLoginAdMobile__"),
            "getLayoutTemplateData(...)",
        )
        val layoutObserver = PresenterInvokeLambda(this)
        val layoutDisposable = layoutFlowable.subscribeWith(
            SubscriberFactory.create(layoutObserver)
        )
        addDisposable(layoutDisposable)
    }

    /**
     * A blank number such as "   " shows an alias error with an empty text and sends nothing.
     * Otherwise loading is shown and CheckPhoneNumberFormatCoroutine runs in this scope, carrying
     * the optional message.
     */
    fun loginWithPhone(
        selectedCountry: CountryProfile,
        cellPhone: String,
        message: String?,
    ) {
        val isBlank = cellPhone.isBlank()
        if (isBlank) {
            view.showAliasError("")
        } else {
            view.showLoading()
            val coroutine = CheckPhoneNumberFormatCoroutine(
                true, this, selectedCountry, cellPhone, null, message
            )
            this.coroutineScope.launch { coroutine.execute() }
        }
    }

    /**
     * When this is null, the empty-token branch shows no alias code.
     */
    var pendingRedirect: String? = null
}
