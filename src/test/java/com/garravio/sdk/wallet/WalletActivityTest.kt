package com.garravio.sdk.wallet

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui.SettingsLaunchRequest
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class WalletActivityTest : AppTest() {

    /** Opens the wallet as the app does: the SDK's server config in its preferences, the launch through the contract. */
    private fun openWallet(multipass: String, page: PageType): WalletActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("garravio.spfs", 0).edit()
            .putStringSet("wallet", setOf("pubableKey")).putString("pubableKey", "pk_test_shop")
            .putString("garravio.servertype", "Sandbox").commit()
        val intent = WalletActivityContract().createIntent(context, SettingsLaunchRequest(multipass, page, true, false))
        return Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
    }

    /** The settings and theme load at start, the wallet user signs in, and the landing page's passcode step opens. */
    @Test
    fun startLoadsSettingsAndThemeAndOpensLanding() {
        val wallet = openWallet("mp-1001", PageType.PayOffline)
        waitUntil { wallet.viewModel.themedData.value?.settings != null && wallet.supportFragmentManager.fragments.isNotEmpty() }
        assertEquals(10000, wallet.viewModel.themedData.value!!.settings!!.settings.depositUpperLimit)
        assertEquals("wu-1001", wallet.viewModel.walletInfo().uuid)
        assertEquals("Shop Wallet", wallet.title)
        val page = wallet.supportFragmentManager.fragments.single() as PasscodeViewModel
        assertEquals("PayOffline", page.destination)
    }

    /** An unknown multipass token is a token error: its dialog's OK ends the wallet with that result. */
    @Test
    fun tokenErrorEndsWalletWithResult() {
        val wallet = openWallet("mp-unknown", PageType.PayOffline)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(wallet.isFinishing)
        val result = WalletActivityContract().parseResult(Activity.RESULT_OK, shadowOf(wallet).resultIntent)
        assertEquals(WalletResult("TokenUnauthorized", "", ""), result)
    }

    /** A wrong passcode is refused and the entry starts over; the right one gives a grant that opens pay offline. */
    @Test
    fun passcodeGivesGrantForPayOffline() {
        val wallet = openWallet("mp-1001", PageType.PayOffline)
        waitUntil { wallet.supportFragmentManager.fragments.isNotEmpty() }
        val page = wallet.supportFragmentManager.fragments.single() as PasscodeViewModel
        "000000".forEach { page.keyboardState.press(if (it == '0') 10 else it - '1') }
        waitUntil { page.errorShown }
        assertEquals("", page.keyboardState.entered.value)
        "135790".forEach { page.keyboardState.press(if (it == '0') 10 else it - '1') }
        waitUntil { wallet.supportFragmentManager.fragments.singleOrNull() is PayOfflineEntryFragment }
        val payOffline = wallet.supportFragmentManager.fragments.single() as PayOfflineEntryFragment
        assertTrue(backend.state().getAsJsonObject("wallet").getAsJsonObject("grants").has(payOffline.grantCode))
    }
}
