package login

import android.widget.EditText
import app.helper.LoginHelper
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
import org.robolectric.shadows.ShadowDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest : AppTest() {
    private fun openLoginFromGatedRoute(): LoginMainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.build("com.torlanix.base.router.args.ShoppingCartActivity").navigate(main)
        val login = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(LoginMainActivity::class.java, login).setup().get()
    }

    private fun LoginMainActivity.page() = supportFragmentManager.run {
        executePendingTransactions()
        findFragmentById(R.id.id_login_conetnt_frame)
    }

    /** The latest dialog shown on this screen (the main screen behind it shows its own). */
    private fun LoginMainActivity.latestDialog() = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === this }
    }

    private fun LoginMainActivity.submitPhone(phone: String) {
        findViewById<EditText>(R.id.id_et_phone_input).setText(phone)
        findViewById<android.view.View>(R.id.id_btn_login).performClick()
    }

    @Test
    fun memberLogsInByPhoneAndPasswordThenGoesOnToTheGatedRouteAndLogsOut() {
        val login = openLoginFromGatedRoute()
        login.submitPhone("912345678")
        waitUntil { login.page() is LoginPasswordFragment }
        val page = login.page() as LoginPasswordFragment
        page.passwordInput!!.setText("secret123")
        page.requireView().findViewById<android.view.View>(R.id.login_password_login).performClick()
        waitUntil { LoginHelper.isLogin() }
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)

        LoginHelper.logout()
        assertFalse(LoginHelper.isLogin())
    }

    @Test
    fun wrongPasswordShowsTheBackendsMessageAndStaysLoggedOut() {
        val login = openLoginFromGatedRoute()
        login.submitPhone("912345678")
        waitUntil { login.page() is LoginPasswordFragment }
        val page = login.page() as LoginPasswordFragment
        page.passwordInput!!.setText("wrong-pass")
        page.requireView().findViewById<android.view.View>(R.id.login_password_login).performClick()
        waitUntil { login.latestDialog() != null }
        assertFalse(LoginHelper.isLogin())
        assertFalse(login.isFinishing)
    }

    @Test
    fun newPhoneRegistersWithTheSmsCodeAndIsLoggedIn() {
        val login = openLoginFromGatedRoute()
        login.submitPhone("955500011")
        // not registered: the confirm dialog asks to send the SMS code
        waitUntil { login.latestDialog() != null }
        (login.latestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { login.page() is LoginRegisterFragment }
        val code = backend.state().getAsJsonObject("smsCodes").get("886-955500011").asString
        val page = login.page() as LoginRegisterFragment
        page.requireView().findViewById<EditText>(R.id.login_register_code).setText(code)
        page.mEtInputPassword.setText("newpass99")
        page.mBtnFinishRegister.performClick()
        waitUntil { LoginHelper.isLogin() }
        assertTrue(backend.state().getAsJsonArray("members").any { it.asJsonObject.get("phone").asString == "955500011" })
    }
}
