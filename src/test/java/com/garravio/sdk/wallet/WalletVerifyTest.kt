/*
 * Launches the wallet on a chosen page and walks the passcode flows. One resets a forgotten
 * passcode with an SMS code; another changes it from the settings after the current passcode
 * grants access. Codes and passcodes are typed through each page's KeyboardState by key index. The
 * SMS code and the stored passcode are read from the backend's JSON to drive and check each flow.
 * Each step waits until the expected fragment is on top of the wallet's fragment manager.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui.PasscodeError
import app.wallet.ui.PasscodeSettingViewModel
import app.wallet.ui.SettingsLaunchRequest
import app.wallet.ui.VerifyCodeError
import app.wallet.ui.WalletActivityContract
import com.torlanix.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

/** The wallet's SMS verify page, forgotten passcode and passcode setting, from the wallet's start. */
@RunWith(RobolectricTestRunner::class)
class WalletVerifyTest : AppTest() {

    private fun openWallet(page: PageType): WalletActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("garravio.spfs", 0).edit()
            .putStringSet("wallet", setOf("pubableKey")).putString("pubableKey", "pk_test_shop")
            .putString("garravio.servertype", "Sandbox").commit()
        val intent = WalletActivityContract().createIntent(context, SettingsLaunchRequest("mp-1001", page, true, false))
        return Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
    }

    private fun user() = backend.state().getAsJsonObject("wallet").getAsJsonArray("users")[0].asJsonObject

    /**
     * Null until the backend has sent a code to the user.
     */
    private fun smsCode(): String? = backend.state().getAsJsonObject("wallet").getAsJsonObject("smsCodes")
        ?.getAsJsonObject("wu-1001")?.get("code")?.asString

    private fun WalletActivity.top() = supportFragmentManager.fragments.lastOrNull()

    /**
     * '1' to '9' press keys 0 to 8 and '0' presses key 10, so "246802" presses 1, 3, 5, 7, 10, 1.
     */
    private fun type(keys: app.wallet.ui.KeyboardState, code: String) =
        code.forEach { keys.press(if (it == '0') 10 else it - '1') }

    /** A forgotten passcode: the SMS code (sent again when none came; the old one then refused) gives a grant, and a new passcode is set. */
    @Test
    fun smsCodeResetsForgottenPasscode() {
        val wallet = openWallet(PageType.PayOffline)
        waitUntil { wallet.top() is PasscodeViewModel }
        (wallet.top() as PasscodeViewModel).forgotButton.performClick()
        // The wait covers both the verify page showing and the first code being sent.
        waitUntil { wallet.top() is WalletVerifyFragment && smsCode() != null }
        val verify = (wallet.top() as WalletVerifyFragment).verifyViewModel
        val first = smsCode()!!
        // The resend countdown starts at one minute, so the looper is moved on 61 seconds before
        // another code is asked for.
        assertEquals("1:00", verify.sectionState.value!!.initCountdown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        verify.sectionState.value!!.onNoReceiveSMSClick()
        verify.sectionState.value!!.resendVerification()
        // The new code replaces the first one in the backend.
        waitUntil { smsCode() != first }
        verify.settingState.value!!.onCodeComplete(first)
        waitUntil { verify.settingState.value!!.message == VerifyCodeError.Incorrect }
        // The current code opens the setting page, where the new passcode is typed twice to
        // confirm it.
        verify.settingState.value!!.onCodeComplete(smsCode()!!)
        waitUntil { wallet.top() is PasscodeSettingFragment }
        val setting = wallet.top() as PasscodeSettingFragment
        type(setting.settingModel.keyboardState, "246802")
        type(setting.settingModel.keyboardState, "246802")
        waitUntil { wallet.top() is PasscodeViewModel }
        // The backend now holds the new passcode.
        assertEquals("246802", user().get("passcode").asString)
    }

    /** Settings' modify passcode, the current passcode ("135790") entered: the wallet and the new passcode's setting model. */
    private fun modifyPasscodeFromSettings(): Pair<WalletActivity, PasscodeSettingViewModel<PasscodeError>> {
        val wallet = openWallet(PageType.Settings)
        waitUntil { wallet.top() is SettingsFragment2 }
        wallet.findViewById<TextView>(R.id.modify_passcode_entry).performClick()
        waitUntil { wallet.top() is PasscodeViewModel }
        // The current passcode earns the grant that opens the setting page.
        type((wallet.top() as PasscodeViewModel).keyboardState, "135790")
        waitUntil { wallet.top() is PasscodeSettingFragment }
        return wallet to (wallet.top() as PasscodeSettingFragment).settingModel
    }

    /** Settings' modify passcode: the current passcode's grant sets the new one, entered twice alike. */
    @Test
    fun modifyPasscodeSetsNewOne() {
        val (wallet, model) = modifyPasscodeFromSettings()
        type(model.keyboardState, "111111")
        // The first six digits move the step to Confirm.
        assertEquals(PasscodeSettingViewModel.SettingStep.Confirm, model.settingState.value)
        // A confirmation that differs sends the step back to Enter with
        // PasscodeConfirmedIncorrect.
        type(model.keyboardState, "222222")
        assertEquals(PasscodeError.PasscodeConfirmedIncorrect, model.passcodeError.value)
        assertEquals(PasscodeSettingViewModel.SettingStep.Enter, model.settingState.value)
        type(model.keyboardState, "246802")
        type(model.keyboardState, "246802")
        // Matching entries save the passcode and return to the settings page.
        waitUntil { wallet.top() is SettingsFragment2 }
        assertEquals("246802", user().get("passcode").asString)
    }

    /** A grant that expired meanwhile is refused: the entry starts over and the passcode stays. */
    @Test
    fun expiredGrantIsRefused() {
        val (_, model) = modifyPasscodeFromSettings()
        // Every grant is backdated to the past after the setting page has opened, so the save is
        // the call that meets an expired grant.
        backend.state().getAsJsonObject("wallet").getAsJsonObject("grants").entrySet()
            .forEach { it.value.asJsonObject.addProperty("expiresAt", "2000-01-01T00:00:00Z") }
        type(model.keyboardState, "246802")
        type(model.keyboardState, "246802")
        // The refusal shows as PasscodeIncorrect, and the step goes back to Enter.
        waitUntil { model.passcodeError.value == PasscodeError.PasscodeIncorrect }
        assertEquals(PasscodeSettingViewModel.SettingStep.Enter, model.settingState.value)
        assertNotEquals("246802", user().get("passcode").asString)
    }
}
