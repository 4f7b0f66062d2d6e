package wallet.launcher

import account.AccountConfig
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.coupon.routing.CouponMainTab
import app.coupon.routing.CouponRouter
import app.route.RouteFactory
import app.wallet.ui.PayOfflineAction
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletEvent
import app.wallet.ui.WalletResult
import app.wallet.ui.WalletResultHost
import app.wallet.ui.WalletServerType
import auth.LoginState
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import com.torlanix.data.model.cytero.v2.CouponType
import com.garravio.sdk.wallet.WalletIdType
import com.garravio.sdk.wallet.WalletLocale
import config.AppConfig
import brivanor.password.BarCodeGenerator
import navigation.IntentFactory
import payment.PayServerType
import router.FragmentRoutes
import router.HistoryTab
import web.JsonHelper

/**
 * Public API for handling Wallet deep links and redirects.
 * Must be created within the ComponentActivity or Fragment, since it registers activity result launchers.
 */
class WalletLauncher : WalletMessageHandler {

    /**
     * Both constructors register activity result launchers, so they must run before the host
     * reaches STARTED, or AndroidX throws IllegalStateException. Server config is saved first so
     * the SDK preferences are written before any launcher can fire.
     */
    constructor(activity: ComponentActivity) {
        saveServerConfig(activity)

        val language = AccountConfig(activity).getLanguage()
        // A stored language that matches no WalletLocale value falls back to EN_US.
        val locale = WalletLocale.values().firstOrNull { it.value == language } ?: WalletLocale.EN_US
        val sdkResultHandler = WalletResultHost(locale).apply {
            host = activity
            launcher = activity.registerForActivityResult(WalletActivityContract()) { handleSdkResult(it) }
        }
        this.sdkResultHandler = sdkResultHandler

        // Scoped to the activity here, so every launcher built on the same activity shares one
        // WalletViewModel.
        viewModel = ViewModelProvider(activity).get(WalletViewModel::class.java)

        contentLauncher = activity.registerForActivityResult(RankingsContract()) {
            handlePendingNavigation(it)
        }
        documentLauncher = activity.registerForActivityResult(RefereesContract()) {
            handlePendingNavigation(it)
        }
        couponLauncher = activity.registerForActivityResult(BarcodesContract()) {
            // The coupon page's result is ignored; returning from it always reports true.
            resultListener?.invoke(true)
            returnToExitPage()
        }

        // Default event handler; setEventListener replaces it.
        eventListener = WalletEventHandler(this, activity)
    }

    constructor(fragment: Fragment) {
        // requireContext throws unless the fragment is attached, so this constructor needs an
        // attached fragment.
        saveServerConfig(fragment.requireContext())

        val language = AccountConfig(fragment.requireContext()).getLanguage()
        val locale = WalletLocale.values().firstOrNull { it.value == language } ?: WalletLocale.EN_US
        val sdkResultHandler = WalletResultHost(locale).apply {
            host = fragment.requireContext()
            launcher = fragment.registerForActivityResult(WalletActivityContract()) { handleSdkResult(it) }
        }
        this.sdkResultHandler = sdkResultHandler

        // Scoped to the fragment, unlike the activity constructor.
        viewModel = ViewModelProvider(fragment).get(WalletViewModel::class.java)

        contentLauncher = fragment.registerForActivityResult(RankingsContract()) {
            handlePendingNavigation(it)
        }
        documentLauncher = fragment.registerForActivityResult(RefereesContract()) {
            handlePendingNavigation(it)
        }
        couponLauncher = fragment.registerForActivityResult(BarcodesContract()) {
            resultListener?.invoke(true)
            returnToExitPage()
        }

        // Events are handled against the fragment's host activity.
        eventListener = WalletEventHandler(this, fragment.requireActivity())
    }

    /**
     * Observe for result events via callback as optional result.
     */
    override fun setResultListener(listener: (Boolean) -> Unit) {
        resultListener = listener
    }

    /**
     * Observe for result events via callback.
     */
    override fun setEventListener(listener: (WalletEvent) -> Unit) {
        eventListener = listener
    }

    /**
     * Observes the view model's messages and errors. Registers the observers only once.
     */
    override fun observeResults(lifecycleOwner: LifecycleOwner) {
        // Only the first call registers observers; later calls, even with another owner, are
        // ignored.
        if (observing.not()) {
            viewModel.messages.observe(lifecycleOwner) { sdkResultHandler.launch(it) }
            // Any view model error reports false to the result listener.
            viewModel.error.observe(lifecycleOwner) { resultListener?.invoke(false) }
            observing = true
        }
    }

    /**
     * Handles a `wallet-sdk-result` redirect URL by opening the app page named by its host.
     */
    override fun handleRedirect(context: Context, redirectUrl: String) {
        val uri = Uri.parse(redirectUrl)
        // The scheme must match exactly in case, while hosts below match in any case. An
        // unrecognised host does nothing.
        if (uri.scheme.equals("wallet-sdk-result", ignoreCase = false)) {
            when {
                uri.host.equals("Coupon", ignoreCase = true) -> {
                    // Set before launching, so it is in place when the coupon page returns. A
                    // missing or other-cased value gives null.
                    exitPage = when (uri.getQueryParameter("exitPage")) {
                        "Manage" -> ExitPage.Manage
                        "PayOffline" -> ExitPage.PayOffline
                        else -> null
                    }
                    couponLauncher.launch(IntentFactory.create(
                        CouponRouter(context).buildCouponMainRoute(
                            CouponMainTab.CollectedCouponList,
                            CouponType.All
                        ),
                        context
                    ))
                }
                // The context must be a FragmentActivity, or the cast throws ClassCastException.
                uri.host.equals("ECarrier", ignoreCase = true) -> BarCodeGenerator().show(context as FragmentActivity, null)
                uri.host.equals("MemberCards", ignoreCase = true) -> RouteFactory.memberCardManagerRoute(
                    MemberCardManagerActivityArgs(AppConfig.isMemberCardManagerEnabled())
                ).navigate(context, null)
                uri.host.equals("TradesHistory", ignoreCase = true) -> FragmentRoutes.create(
                    TradesHistoryWebFragmentArgs(
                        JsonHelper.getTradesHistoryUrl("wallet-history", HistoryTab.All.value)
                    ).toBundle(),
                    "com.torlanix.base.router.args.TradesHistoryWebFragment"
                ).navigate(context, null)
            }
        }
    }

    /**
     * Public function for navigating to different Wallet pages.
     */
    override fun navigateTo(pageType: WalletPage, launch: Boolean, coupon: Boolean) {
        // Forwards only while viewModel.observing is false; otherwise the call is dropped.
        if (viewModel.observing.not()) {
            viewModel.navigateTo(pageType, launch, coupon)
        }
    }

    /**
     * Shows the command's card in the wallet: at once for a logged-in member, else after the login
     * (the page's URL is the pending navigation).
     */
    override fun send(command: WalletCommand, isLoggedIn: Boolean, environment: String) {
        val card = command as WalletCommand.CardCommand
        val url = "wallet://${WalletPage.Card::class.simpleName}?idType=${card.page.name}&id=${Uri.encode(card.cardNumber)}"
        if (isLoggedIn) handlePendingNavigation(PendingNavigation(url, true, false)) else contentLauncher.launch(url)
    }

    /**
     * The wallet's answer: a redirect opens its app page, a result code goes to the event listener,
     * and an empty result (the wallet closed) tells the result listener it is done.
     */
    fun handleSdkResult(result: WalletResult) {
        when {
            result.redirectUrl.isNotEmpty() -> handleRedirect(sdkResultHandler.host, result.redirectUrl)
            result.resultCode.isNotEmpty() -> eventListener(WalletEvent(result.resultCode, result.errorMessage))
            else -> resultListener?.invoke(true)
        }
    }

    /** Back from the coupon page: an exit page PayOffline opens the wallet's pay page again with the last launch's token. */
    private fun returnToExitPage() {
        val last = viewModel.messages.value ?: return
        if (exitPage == ExitPage.PayOffline) PayOfflineAction(sdkResultHandler, last.token, last.shouldVerify, last.shouldWelcome).invoke()
    }

    /**
     * Navigates to the Wallet page encoded in the request's URL, if the user is logged in.
     * The URL host names the page type; its query holds the page's arguments.
     */
    fun handlePendingNavigation(request: PendingNavigation?) {
        // Nothing happens when logged out, or for a null request, URL or host.
        if (LoginState.isLoggedIn() && request != null) {
            var pageType: WalletPage? = null
            val url = request.url
            if (url != null) {
                val uri: Uri? = Uri.parse(url)
                val host = uri?.host
                if (host != null) {
                    val pageUrl = uri.getQueryParameter("url")
                    val id = uri.getQueryParameter("id")
                    val idType = uri.getQueryParameter("idType")
                    // The host is compared to the page class simple names in exact case. For
                    // example, host "Card" with idType=membershipcard gives Card(MembershipCard,
                    // id). An unknown or missing idType also gives MembershipCard, and id may be
                    // null.
                    pageType = when (host) {
                        WalletPage.Home::class.simpleName -> WalletPage.Home
                        WalletPage.Card::class.simpleName -> WalletPage.Card(
                            WalletIdType.values().firstOrNull { it.name.equals(idType, ignoreCase = true) }
                                ?: WalletIdType.MembershipCard,
                            id
                        )
                        // pageUrl is null when the query has no "url".
                        WalletPage.WebPage::class.simpleName -> WalletPage.WebPage(pageUrl)
                        WalletPage.Manage::class.simpleName -> WalletPage.Manage
                        WalletPage.PayOffline::class.simpleName -> WalletPage.PayOffline
                        WalletPage.Settings::class.simpleName -> WalletPage.Settings
                        WalletPage.ExternalLink::class.simpleName -> WalletPage.ExternalLink(pageUrl)
                        else -> null
                    }
                }
            }
            if (pageType != null) {
                viewModel.navigateTo(pageType, request.launch, request.coupon)
            }
        }
    }

    companion object {
        /**
         * Saves the wallet publishable key and server type to the wallet SDK preferences.
         */
        fun saveServerConfig(context: Context) {
            val serverType = if (AppConfig.isSandbox()) WalletServerType.Sandbox else WalletServerType.Production
            val key = AppConfig.getServiceConfig().getPayment().getWallet().getPublishableKey()
            // Mode 0 is MODE_PRIVATE. The application context keeps the file independent of the
            // calling activity.
            val sharedPreferences = context.applicationContext.getSharedPreferences("garravio.spfs", 0)
            // The SDK reads the server type as a PayServerType name, so the wallet type is mapped
            // over.
            val storedServerType = when (serverType) {
                WalletServerType.Sandbox -> PayServerType.Sandbox
                WalletServerType.Production -> PayServerType.Production
            }
            // Name-to-value entries written below. Each name is also listed in the "wallet" set.
            val pairs = arrayOf("pubableKey" to key)
            val editor = sharedPreferences.edit()
            // The "wallet" entry lists every key this module stores.
            editor.putStringSet("wallet", (pairs.map { it.first } + "garravio.servertype").toSet())
            for ((name, value) in pairs) {
                editor.putString(name, value)
            }
            editor.putString("garravio.servertype", storedServerType.name)
            // apply() writes to disk asynchronously, but readers of these preferences see the
            // values at once.
            editor.apply()
        }
    }

    //region Fields
    var observing = false

    /**
     * Exit page requested by the last Coupon redirect.
     */
    var exitPage: ExitPage? = null

    /**
     * Opens the collected coupon list for Coupon redirects.
     */
    val couponLauncher: ActivityResultLauncher<Intent>

    val contentLauncher: ActivityResultLauncher<String>

    val documentLauncher: ActivityResultLauncher<String>

    /**
     * Result callback set through [setResultListener].
     */
    @JvmField
    var resultListener: ((Boolean) -> Unit)? = null

    /**
     * Handles wallet SDK events; replaceable through [setEventListener].
     */
    @JvmField
    var eventListener: (WalletEvent) -> Unit

    val viewModel: WalletViewModel

    val sdkResultHandler: WalletResultHost

    /** Takes a wallet result the host reports itself (the event dialog's close). */
    var callback: ((WalletResult) -> Unit)? = { handleSdkResult(it) }
    //endregion
}
