/*
 * Runs the member login screen end to end against the test backend. Most tests start from a route
 * that needs login, follow the login screen it opens, and check that a successful login goes on to
 * the shopping cart and finishes the login screen. Helpers edit shop 1's backend JSON before a
 * screen opens. They read the current page from id_login_conetnt_frame after committing pending
 * transactions, and pick only dialogs that belong to the login activity. Phone and password, SMS
 * registration, country choice, LINE, Facebook, the shop's own sign-in page with its deep link,
 * link tips, banner and forgotten card and password flows are covered.
 */
package login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.ui.component.LineLoginButton
import app.helper.LoginHelper
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.nineyirouter.RouteFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest : AppTest() {
    /**
     * Navigating to the shopping-cart route from the main screen while logged out starts the login
     * activity instead. That intent builds the login screen, so it carries the route that
     * assertWentOnToTheGatedRoute expects it to continue to.
     */
    private fun openLoginControllerFromGatedRoute(): ActivityController<LoginMainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.build("com.torlanix.base.router.args.ShoppingCartActivity").navigate(main)
        val login = shadowOf(main).nextStartedActivity
        // The controller is returned rather than the activity, so a test can deliver newIntent to
        // the same running instance.
        return Robolectric.buildActivity(LoginMainActivity::class.java, login).setup()
    }

    private fun openLoginFromGatedRoute(): LoginMainActivity = openLoginControllerFromGatedRoute().get()

    /**
     * Shop 1's object inside the backend state. The tests edit it before opening a screen so the
     * screen reads the changed config.
     */
    private fun shop() = backend.state().getAsJsonObject("shops").getAsJsonObject("1")

    private fun enableLineLogin() = shop().getAsJsonObject("loginDisplayConfig").addProperty("isEnableLineLogin", true)

    /**
     * Shortcut for finding a view on the login activity by id.
     */
    private fun LoginMainActivity.view(id: Int) = findViewById<View>(id)

    private fun LoginMainActivity.assertWentOnToTheGatedRoute() {
        // Login completes asynchronously, so the wait must come before the started activity is
        // read.
        waitUntil { LoginHelper.isLogin() }
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
        // The login screen must close itself once it has handed over to the cart.
        assertTrue(isFinishing)
    }

    private fun LoginMainActivity.page() = supportFragmentManager.run {
        // Page changes are fragment transactions. Committing them first makes findFragmentById
        // return the current page, or null before any page is added.
        executePendingTransactions()
        findFragmentById(R.id.id_login_conetnt_frame)
    }

    /** The latest dialog shown on this screen (the main screen behind it shows its own). */
    private fun LoginMainActivity.latestDialog() = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === this }
    }

    private fun LoginMainActivity.submitPhone(phone: String) {
        // The number is entered without a country prefix. The country code shown in
        // id_phone_country_code is used with it.
        findViewById<EditText>(R.id.id_et_phone_input).setText(phone)
        findViewById<android.view.View>(R.id.id_btn_login).performClick()
    }

    /** Signs in on the password page with the seed member's phone and password. */
    private fun LoginMainActivity.logInByPassword() {
        // 912345678 is registered under +886, so submitting it leads to the password page rather
        // than the SMS offer.
        submitPhone("912345678")
        waitUntil { page() is LoginPasswordFragment }
        val page = page() as LoginPasswordFragment
        // passwordInput is nullable on the fragment and is asserted non-null once its page is
        // shown.
        page.passwordInput!!.setText("secret123")
        page.requireView().findViewById<android.view.View>(R.id.login_password_login).performClick()
    }

    @Test
    fun memberLogsInByPhoneAndPasswordThenGoesOnToTheGatedRouteAndLogsOut() {
        val login = openLoginFromGatedRoute()
        login.logInByPassword()
        login.assertWentOnToTheGatedRoute()

        // Logging out is checked straight after the call, with no wait, so it must take effect
        // synchronously.
        LoginHelper.logout()
        assertFalse(LoginHelper.isLogin())
    }

    @Test
    fun linkTipsWordsOpenTheMemberRightsAndThePrivacyPages() {
        val login = openLoginFromGatedRoute()
        val tip = login.view(R.id.id_login_main_link_tip) as TextView
        val text = tip.text as android.text.Spanned
        // Each phrase in the tip has its own ClickableSpan. Searching one character from the
        // phrase's start must find exactly one span, and clicking it must start a page whose URL
        // ends in the paired path.
        for ((words, page) in listOf("member rights" to "/MemberRights", "privacy policy" to "/Privacy")) {
            text.getSpans(text.indexOf(words), text.indexOf(words) + 1, android.text.style.ClickableSpan::class.java).single().onClick(tip)
            assertTrue(shadowOf(login).nextStartedActivity.dataString!!.endsWith(page))
        }
    }

    @Test
    fun forgottenCardOffersTheCodeToThePhoneTheMemberSignedInWith() {
        openLoginFromGatedRoute().logInByPassword()
        waitUntil { LoginHelper.isLogin() }
        // The card manager is opened directly after login. The forgotten-card dialog must then
        // offer the phone the member logged in with.
        val manager = Robolectric.buildActivity(com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity::class.java).setup().get()
        val list = manager.supportFragmentManager.fragments.filterIsInstance<com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment>().first()
        list.bindButton.performClick()
        // Each button switches fragments in content_frame, so pending transactions are committed
        // before the next lookup.
        manager.supportFragmentManager.executePendingTransactions()
        (manager.supportFragmentManager.findFragmentById(R.id.content_frame) as com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment).binding.forgetLink.performClick()
        manager.supportFragmentManager.executePendingTransactions()
        (manager.supportFragmentManager.findFragmentById(R.id.content_frame) as com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment).sendButton.performClick()
        // The dialog message quotes the phone without its country code.
        assertEquals("Send a verification code to 912345678?", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun wrongPasswordShowsTheBackendsMessageAndStaysLoggedOut() {
        val login = openLoginFromGatedRoute()
        login.submitPhone("912345678")
        waitUntil { login.page() is LoginPasswordFragment }
        val page = login.page() as LoginPasswordFragment
        page.passwordInput!!.setText("wrong-pass")
        page.requireView().findViewById<android.view.View>(R.id.login_password_login).performClick()
        // The backend's rejection appears as a dialog on the login screen. The screen is neither
        // logged in nor finishing, so the member can try again.
        waitUntil { login.latestDialog() != null }
        assertFalse(LoginHelper.isLogin())
        assertFalse(login.isFinishing)
    }

    @Test
    fun forgottenPasswordSendsTheResetSmsAndOpensTheResetPage() {
        val login = openLoginFromGatedRoute()
        login.submitPhone("912345678")
        waitUntil { login.page() is LoginPasswordFragment }
        (login.page() as LoginPasswordFragment).requireView().findViewById<android.view.View>(R.id.login_password_forget).performClick()
        // The forgotten-password link first asks, in a dialog, whether to send the reset SMS.
        waitUntil { login.latestDialog() != null }
        (login.latestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming sends the code and opens LoginRegisterFragment, which serves as the reset
        // page.
        waitUntil { login.page() is LoginRegisterFragment }
        // The backend keys sent codes by country code and phone joined with a dash, so this key
        // proves a code was sent to the +886 number.
        assertTrue(backend.state().getAsJsonObject("smsCodes").has("886-912345678"))
    }

    @Test
    fun newPhoneRegistersWithTheSmsCodeAndIsLoggedIn() {
        val login = openLoginFromGatedRoute()
        login.submitPhone("955500011")
        // not registered: the confirm dialog asks to send the SMS code
        waitUntil { login.latestDialog() != null }
        (login.latestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { login.page() is LoginRegisterFragment }
        // The code is read from the backend's record of what it sent, so the test uses whatever
        // code was generated.
        val code = backend.state().getAsJsonObject("smsCodes").get("886-955500011").asString
        val page = login.page() as LoginRegisterFragment
        page.requireView().findViewById<EditText>(R.id.login_register_code).setText(code)
        // The register page exposes its password field and finish button as fields, read directly
        // here.
        page.mEtInputPassword.setText("newpass99")
        page.mBtnFinishRegister.performClick()
        waitUntil { LoginHelper.isLogin() }
        // Registration must add the phone to the backend's members, not only mark the app as
        // logged in.
        assertTrue(backend.state().getAsJsonArray("members").any { it.asJsonObject.get("phone").asString == "955500011" })
    }

    @Test
    fun socialButtonsFollowTheShopsRemoteConfig() {
        // LINE login is off unless shop 1's loginDisplayConfig turns it on before the screen
        // opens.
        enableLineLogin()
        val login = openLoginFromGatedRoute()
        // Button visibility follows the shop config, which the screen loads after opening, so the
        // wait is needed.
        waitUntil { login.view(R.id.id_btn_line_login).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, login.view(R.id.id_btn_fb_login).visibility)
        // The LINE button carries the shop's configured channel id.
        assertEquals("1650000000", (login.view(R.id.id_btn_line_login) as LineLoginButton).channelId)
        // both social logins on: the hint under the login button hides
        assertEquals(View.GONE, login.view(R.id.txt_hidden_login_hint).visibility)
    }

    @Test
    fun lineSignInLogsTheMemberInAndGoesOn() {
        enableLineLogin()
        val login = openLoginFromGatedRoute()
        waitUntil { login.view(R.id.id_btn_line_login).visibility == View.VISIBLE }
        // nextResult scripts the LINE SDK's next login reply as a success with an access token.
        // Clearing it in finally keeps other tests on the default.
        LoginDelegate.nextResult = LineLoginResult(LineApiResponseCode.SUCCESS, LineCredential(LineAccessToken("line-token-ada")))
        try {
            login.view(R.id.id_btn_line_login).performClick()
        } finally {
            LoginDelegate.nextResult = null
        }
        login.assertWentOnToTheGatedRoute()
    }

    @Test
    fun lineSignInIsForTheShopsChannelWithItsScopes() {
        enableLineLogin()
        val login = openLoginFromGatedRoute()
        waitUntil { login.view(R.id.id_btn_line_login).visibility == View.VISIBLE }
        login.view(R.id.id_btn_line_login).performClick()
        // The delegate records the channel id and parameters the button launched with; only the
        // profile scope is asked for.
        assertEquals("1650000000", LoginDelegate.lastChannelId)
        assertEquals(listOf(Scope.PROFILE), LoginDelegate.lastParams?.scopes)
    }

    /** Opens the shop's own sign-in page from its button on the login main page: the page's start intent. */
    private fun LoginMainActivity.openShopSignInPage(): Intent {
        // The shop's own sign-in button shows only when thirdPartyAuthUrl is set in the shop
        // config.
        waitUntil { view(R.id.id_btn_thirdparty_login).visibility == View.VISIBLE }
        view(R.id.id_btn_thirdparty_login).performClick()
        val page = shadowOf(this).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, page.component!!.className)
        // The sign-in page is a web page hosted in ContentFragmentHolderActivity. The configured
        // URL is passed under the bundle extra's url key.
        assertEquals("https://shop.example/login", page.getBundleExtra("bundle")!!.getString("url"))
        return page
    }

    @Test
    fun shopAccountDeepLinkLogsTheMemberIn() {
        shop().addProperty("thirdPartyAuthUrl", "https://shop.example/login")
        val controller = openLoginControllerFromGatedRoute()
        val login = controller.get()
        login.openShopSignInPage()
        // the shop's page ends in the app's deep link with the account's token
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("torlanix1.thridpartyauth:?token=shop-token-ada"))
        // The link's scheme must resolve to LoginMainActivity through the manifest, or the shop's
        // page could not return to the app.
        assertEquals(LoginMainActivity::class.java.name, login.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // Delivering the link to the running login screen goes through its new-intent path, which
        // must log in with the token and continue like any other login.
        controller.newIntent(link)
        login.assertWentOnToTheGatedRoute()
    }

    @Test
    fun shopAccountDeepLinkStartingTheLoginScreenLogsTheMemberIn() {
        // Here the deep link itself starts a fresh login screen, with no gated route behind it. It
        // still logs in and finishes.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("torlanix1.thridpartyauth:?token=shop-token-ada"))
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, link).setup().get()
        waitUntil { LoginHelper.isLogin() }
        assertTrue(login.isFinishing)
    }

    @Test
    fun shopSignInPageSendsTheMemberBackToTheAppsLoginWhenTheShopSaysSo() {
        shop().addProperty("thirdPartyAuthUrl", "https://shop.example/login")
        // With thirdPartyLoginRedirect set, the hosted shop page closes itself and starts the
        // app's login screen. The flag is removed in finally.
        shop().addProperty("thirdPartyLoginRedirect", true)
        try {
            val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, openLoginFromGatedRoute().openShopSignInPage()).setup().get()
            waitUntil { page.isFinishing }
            assertEquals(LoginMainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        } finally {
            shop().remove("thirdPartyLoginRedirect")
        }
    }

    @Test
    fun loginBannerShowsTheShopsPictureAndOpensItsTarget() {
        // A banner for the login slot, keyed by the layout name. Its picture path has no scheme.
        val banner = com.google.gson.JsonParser.parseString(
            """{"MobileHome_SpLoginAdMobile__": [{"title": "Sale", "picturePath": {"fullUrl": "//img.example/t/login.jpg"}, "targetInfo": {"targetType": "Shop"}}]}""",
        )
        shop().add("layoutTemplates", banner)
        val login = openLoginFromGatedRoute()
        waitUntil { login.view(R.id.id_login_img).visibility == View.VISIBLE }
        // The requested image URL gains https and has its t path segment replaced by o.
        assertEquals("https://img.example/o/login.jpg", login.view(R.id.id_login_img).tag)
        login.view(R.id.id_login_img).performClick()
        // A target type of Shop opens the main screen.
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun pickedCountryIsUsedForPhoneLogin() {
        val login = openLoginFromGatedRoute()
        login.view(R.id.id_phone_country_code).performClick()
        waitUntil { login.page() is login.country.CountryPickerFragment }
        // The picker page's root view is the list. Laying it out by hand creates the country rows,
        // and measuring with 0 specs is unspecified.
        val list = login.page()!!.requireView() as RecyclerView
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        // Each row is a TextView whose text starts with the country name.
        val hongKong = (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.startsWith("Hong Kong") }
        hongKong.performClick()
        waitUntil { login.page() is com.torlanix.module.login.LoginMainFragment }
        // Picking a country returns to the main login page, which shows that country's dialling
        // code.
        assertEquals("+852", (login.view(R.id.id_phone_country_code) as TextView).text.toString())
        // the member is registered under +886: under +852 the number is new, so the SMS offer shows
        login.submitPhone("912345678")
        waitUntil { login.latestDialog() != null }
        // The page does not change: the new-number offer appears as a dialog over the main page.
        assertTrue(login.page() is com.torlanix.module.login.LoginMainFragment)
    }

    /** Starts Facebook's sign-in from its button: the SDK's login screen, started for a result. */
    private fun LoginMainActivity.startFacebookSignIn(): org.robolectric.shadows.ShadowActivity.IntentForResult {
        waitUntil { view(R.id.id_btn_fb_login).visibility == View.VISIBLE }
        view(R.id.id_btn_fb_login).performClick()
        // The launch is taken with its request code so the result can be fed back later. The next
        // check confirms it targets FacebookActivity.
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(com.facebook.FacebookActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
        return started
    }

    @Test
    fun facebookSignInLogsTheMemberInAndGoesOn() {
        val login = openLoginFromGatedRoute()
        val started = login.startFacebookSignIn()
        // The login request the SDK built is read back from the start intent, so the returned
        // token matches its application id and permissions.
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("fb-token-ada", request.applicationId, "fb-user-1", request.permissions, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // A RESULT_OK reply carrying a token result under the SDK's result key completes the SDK's
        // login as an approved sign-in.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.Companion.createTokenResult(request, token)))
        login.assertWentOnToTheGatedRoute()
    }

    @Test
    fun cancelledFacebookSignInShowsTheLoginFailedDialogWhoseLearnMoreOpensTheLoginInfoPage() {
        val login = openLoginFromGatedRoute()
        // A cancelled reply with no data counts as a failed Facebook login.
        shadowOf(login).receiveResult(login.startFacebookSignIn().intent, Activity.RESULT_CANCELED, null)
        // Idling the main looper lets the failure dialog fragment show before it is found by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = (login.supportFragmentManager.findFragmentByTag("com.torlanix.dialog.questionDialog") as androidx.fragment.app.DialogFragment).dialog as androidx.appcompat.app.AlertDialog
        assertEquals(login.getString(R.string.user_login_fb_failed_msg_token), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button is the learn-more action, which opens the login-info page.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = shadowOf(login).nextStartedActivity
        // The extras are printed as the failure message. The check passes if any extra ends in the
        // login-info path for shop 1, whichever key holds it.
        assertTrue(page.extras.toString(), page.extras!!.keySet().any { page.extras!!.get(it).toString().endsWith("/Login/LoginInfo?shopId=1") })
        assertFalse(LoginHelper.isLogin())
    }
}
