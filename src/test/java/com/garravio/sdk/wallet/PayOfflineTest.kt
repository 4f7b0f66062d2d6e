package com.garravio.sdk.wallet

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui.DialogType
import app.wallet.ui.SettingsLaunchRequest
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletResult
import backend.Till
import com.garravio.sdk.wallet.data.paytype.PayType
import com.torlanix.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.AppTest

/** Pay offline and the wallet's session error handlers, from the wallet's start. */
@RunWith(RobolectricTestRunner::class)
class PayOfflineTest : AppTest() {

    private fun openWallet(): WalletActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("garravio.spfs", 0).edit()
            .putStringSet("wallet", setOf("pubableKey")).putString("pubableKey", "pk_test_shop")
            .putString("garravio.servertype", "Sandbox").commit()
        val intent = WalletActivityContract().createIntent(context, SettingsLaunchRequest("mp-1001", PageType.PayOffline, true, false))
        return Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
    }

    /** The wallet opened on pay offline, the passcode entered: the page once its first pay code shows. */
    private fun payPage(wallet: WalletActivity = openWallet()): WalletFragment {
        waitUntil { wallet.supportFragmentManager.fragments.singleOrNull() is PasscodeViewModel }
        val passcode = wallet.supportFragmentManager.fragments.single() as PasscodeViewModel
        "135790".forEach { passcode.keyboardState.press(if (it == '0') 10 else it - '1') }
        // In steps (each wait has its own time): the page, its payment methods, its first code.
        waitUntil { page(wallet) != null }
        waitUntil { page(wallet)!!.payOfflineViewModelOf().state.value != null }
        waitUntil { page(wallet)?.payOfflineViewModelOf()?.state?.value?.payImage != null }
        return page(wallet)!!
    }

    private fun page(wallet: WalletActivity) = wallet.supportFragmentManager.fragments.firstOrNull { it is WalletFragment } as WalletFragment?

    private fun state(page: WalletFragment) = page.payOfflineViewModelOf().state.value!!

    /** Waits for a new pay code of [type] after [old]. */
    private fun newCode(page: WalletFragment, type: PayType, old: String?): String {
        waitUntil { state(page).type == type && state(page).payImage != null && state(page).payCode != old }
        return state(page).payCode!!
    }

    /** The payment method the backend made [code] for. */
    private fun methodOf(code: String) =
        backend.state().getAsJsonObject("wallet").getAsJsonObject("payCodes").getAsJsonObject(code).get("methodId").asString

    private fun tag(wallet: WalletActivity, tag: String) = wallet.supportFragmentManager.findFragmentByTag(tag)

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The recommended pay type's default card gets a QR code; after 5 s its countdown shows, at its end it expires and OK makes a new one. */
    @Test
    fun qrCodeWithCountdownAndExpiry() {
        val wallet = openWallet()
        val page = payPage(wallet)
        val first = state(page)
        assertEquals(PayType.CreditCard, first.type)
        assertEquals("card-1", methodOf(first.payCode!!))
        assertNotNull(page.qrImage.drawable)
        assertEquals(first.payCode, page.payCodeText.text.toString())
        assertEquals("", page.countdownText.text.toString())
        idle(6)
        assertTrue(page.countdownText.text.toString().matches(Regex("5[0-9]")))
        assertEquals(View.VISIBLE, page.regenerateButton.visibility)
        idle(60)
        waitUntil { tag(wallet, "wallet.error") != null }
        val expired = tag(wallet, "wallet.error") as ErrorDialogFragment
        assertEquals(wallet.getString(R.string.pay_offline_code_expired_title), expired.titleText)
        assertEquals("", page.payCodeText.text.toString())
        expired.requireView().findViewById<View>(R.id.dialog_positive_btn).performClick()
        assertEquals("card-1", methodOf(newCode(page, PayType.CreditCard, first.payCode)))
    }

    /** The pay type and the card switch, each with its own code. */
    @Test
    fun switchPayTypeAndCard() {
        val page = payPage()
        val first = state(page).payCode
        page.storedValueButton.performClick()
        val stored = newCode(page, PayType.StoredValue, first)
        assertEquals("sv-1", methodOf(stored))
        assertEquals(1, page.cardList.childCount)
        page.creditCardButton.performClick()
        newCode(page, PayType.CreditCard, stored)
        assertEquals(2, page.cardList.childCount)
        page.cardList.getChildAt(1).performClick()
        waitUntil { state(page).creditCard?.currentCardIndex == 1 && state(page).payImage != null }
        assertEquals("card-2", methodOf(state(page).payCode!!))
    }

    /** The till's charge shows the paid result, OK gives a new code; a charge beyond the balance fails, OK gives a new code. */
    @Test
    fun tillChargePaidAndFailed() {
        val wallet = openWallet()
        val page = payPage(wallet)
        val code = state(page).payCode!!
        Till.charge(backend, code, 350)
        idle(3)
        waitUntil { tag(wallet, "pay.offline.success") != null }
        val paid = tag(wallet, "pay.offline.success") as OfflinePaySuccessDialog
        assertEquals(PayType.CreditCard, paid.payResult!!.amountPayType)
        assertTrue(paid.message.contains("350"))
        (paid.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = newCode(page, PayType.CreditCard, code)

        page.storedValueButton.performClick()
        val stored = newCode(page, PayType.StoredValue, next)
        Till.charge(backend, stored, 5000)
        idle(3)
        waitUntil { tag(wallet, "pay.offline.fail") != null }
        ((tag(wallet, "pay.offline.fail") as OfflinePayFailDialog).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        newCode(page, PayType.StoredValue, stored)
    }

    /** With no credit card, choosing credit card: the wallet and its empty card list's dialog. */
    private fun emptyCardDialog(): Pair<WalletActivity, MessageDialog> {
        backend.state().getAsJsonObject("wallet").getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("methods").removeAll { it.asJsonObject["payType"].asString == "CreditCard" }
        val wallet = openWallet()
        val page = payPage(wallet)
        assertEquals(PayType.StoredValue, state(page).type)
        page.creditCardButton.performClick()
        waitUntil { tag(wallet, "empty.credit.card") != null }
        return wallet to tag(wallet, "empty.credit.card") as MessageDialog
    }

    /** With no credit card, choosing credit card shows the empty card list's dialog; Back leaves the wallet. */
    @Test
    fun emptyCardListShowsItsError() {
        val (wallet, empty) = emptyCardDialog()
        assertEquals(wallet.getString(R.string.dialog_no_credit_card_title), empty.title)
        (empty.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(wallet.isFinishing)
    }

    /** The empty card list's dialog's Add a card opens the add-card page. */
    @Test
    fun emptyCardListAddsACard() {
        val (wallet, empty) = emptyCardDialog()
        (empty.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { wallet.supportFragmentManager.fragments.any { it is AddCreditCardFragment } }
    }

    /** A dialog type shows its message (a fatal one ends the wallet); a pay result error ends it with that result. */
    @Test
    fun errorHandlersShowTheirDialogsAndEndTheWallet() {
        val wallet = openWallet()
        waitUntil { wallet.viewModel.login.value != null }
        DialogTypeHandler(wallet).invoke(DialogType.Restricted)
        shadowOf(Looper.getMainLooper()).idle()
        val restricted = tag(wallet, "wallet.error") as ErrorDialogFragment
        assertEquals(wallet.getString(R.string.wallet_dialog_restricted), restricted.descriptionText)
        restricted.requireView().findViewById<View>(R.id.dialog_positive_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(wallet.isFinishing)

        DialogTypeHandler(wallet).invoke(DialogType.SystemFatalError)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WalletResult("SystemError", "", ""), WalletActivityContract().parseResult(Activity.RESULT_OK, shadowOf(wallet).resultIntent))

        val other = openWallet()
        ShowPayResultErrorAction(other)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(other.isFinishing)
        assertEquals(WalletResult("PayResultError", "", ""), WalletActivityContract().parseResult(Activity.RESULT_OK, shadowOf(other).resultIntent))
    }
}
