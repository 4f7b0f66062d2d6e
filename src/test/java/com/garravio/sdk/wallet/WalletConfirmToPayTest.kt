/*
 * Launches the wallet with a confirm-to-pay request for the pending payment PP-5001, enters the
 * passcode and drives the verify sheet that lists the payment methods. openPayment is the launch
 * that every test shares. Each test then picks a method, pays, or branches off to adding a card or
 * topping up. It checks both the UI and the JSON that the backend state holds afterwards. Backend
 * changes made before openPayment, such as a blocked or voided card, shape what the sheet loads.
 */
package com.garravio.sdk.wallet

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletResult
import app.wallet.ui.WalletUrlInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.AppTest

/** The wallet launched for a pending online payment confirms it with the passcode, a saved card and instalments. */
@RunWith(RobolectricTestRunner::class)
class WalletConfirmToPayTest : AppTest() {

    /**
     * wallet() and pending() read the backend's live JSON, so values the wallet writes during a
     * test show up here.
     */
    private fun wallet() = backend.state().getAsJsonObject("wallet")
    private fun pending() = wallet().getAsJsonObject("pendingPayments").getAsJsonObject("PP-5001")

    private fun openPayment(): Pair<WalletActivity, VerifyAction> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The preferences are committed synchronously before the activity is built, so they are in
        // place when the wallet starts.
        context.getSharedPreferences("garravio.spfs", 0).edit()
            .putStringSet("wallet", setOf("pubableKey")).putString("pubableKey", "pk_test_shop")
            .putString("garravio.servertype", "Sandbox").commit()
        // The URL's code parameter is the same key that pending() reads from the backend state.
        val request = WalletUrlInfo("mp-1001", PageType.ConfirmToPay, true, false, "https://shop.example/pay?code=PP-5001")
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, WalletActivityContract().createIntent(context, request)).setup().get()
        waitUntil { wallet.supportFragmentManager.fragments.isNotEmpty() }
        // The first fragment is the passcode page; single() fails if any other fragment is already
        // there.
        val page = wallet.supportFragmentManager.fragments.single() as PasscodeViewModel
        "135790".forEach { page.keyboardState.press(if (it == '0') 10 else it - '1') }
        // Digits map to key indexes: '1' to '9' press 0 to 8 and '0' presses 10, so "135790"
        // presses 0, 2, 4, 6, 8, 10. The sheet tagged verify.action appears after the passcode.
        waitUntil { wallet.supportFragmentManager.findFragmentByTag("verify.action") != null }
        val sheet = wallet.supportFragmentManager.findFragmentByTag("verify.action") as VerifyAction
        // Waiting for the stored-value button sv-1 means the method list has loaded before any
        // test clicks in it.
        waitUntil { sheet.methods.findViewWithTag<Button>("sv-1") != null }
        return wallet to sheet
    }

    /**
     * Reads the message of the newest platform AlertDialog through its shadow.
     */
    private fun latestMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun pendingPaymentPaidWithSavedCardInInstalments() {
        val (wallet, sheet) = openPayment()
        assertTrue(sheet.order.text.startsWith("Shop online ${formatCurrency(3600, Currency.TWD)} (pay by 2030/01/31 "))
        sheet.methods.findViewWithTag<Button>("card-1").performClick()
        // Picking a card reveals its instalment buttons, each tagged with the card id, a slash and
        // the count.
        waitUntil { sheet.methods.findViewWithTag<Button>("card-1/6") != null }
        sheet.methods.findViewWithTag<Button>("card-1/6").performClick()
        // Idling the main looper lets the instalment choice settle before pay is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        sheet.payButton.performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Paid ${formatCurrency(3600, Currency.TWD)}, receipt RT1001", latestMessage())
        // The backend records the chosen card and the instalment count on the pending payment
        // itself.
        assertEquals("card-1", pending().get("paymentMethodId").asString)
        assertEquals(6, pending().get("installment").asInt)
        // Confirming the success dialog finishes the wallet with a Redirect result to the shop's
        // order page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(wallet.isFinishing)
        val result = WalletActivityContract().parseResult(Activity.RESULT_OK, shadowOf(wallet).resultIntent)
        assertEquals(WalletResult("Redirect", "https://shop.example/order/TG5001", ""), result)
    }

    /** From the sheet (AddCardAction2): with saved cards the add-card sheet shows; without, the card entry page opens. */
    @Test
    fun addCardFromTheSheet() {
        val (wallet, sheet) = openPayment()
        waitUntil { sheet.viewModel.value.settings.value?.cardSetting != null }
        sheet.addCardButton.performClick()
        // With saved cards, the click opens the AddCardBottomSheet tagged add.credit.card rather
        // than the entry page.
        waitUntil { wallet.supportFragmentManager.findFragmentByTag("add.credit.card") is AddCardBottomSheet }

        val methods = wallet().getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("methods")
        // Voiding every CreditCard method in the backend makes the next launch load no cards.
        methods.forEach { if (it.asJsonObject.get("payType").asString == "CreditCard") it.asJsonObject.addProperty("voided", true) }
        val (again, noCards) = openPayment()
        waitUntil { noCards.viewModel.value.settings.value?.cardSetting != null }
        noCards.addCardButton.performClick()
        waitUntil { again.supportFragmentManager.fragments.any { it is AddCreditCardFragment } }
    }

    /** The sheet's stored-value top-up (the stored-value page as the online page): its success goes back to the sheet, whose methods reload (ReloadOnTrueLambda). */
    @Test
    fun topUpFromTheSheetReloadsTheMethods() {
        val (wallet, sheet) = openPayment()
        // The stored-value button's label ends with its balance, which is 1500 before the top-up.
        assertTrue(sheet.methods.findViewWithTag<Button>("sv-1").text.endsWith(formatCurrency(1500, Currency.TWD)))
        sheet.methods.findViewWithTag<Button>("sv-1/top.up").performClick()
        // The top-up page shows as a HostActivity fragment inside the wallet, and the sheet's
        // dialog stays hidden while it is open.
        waitUntil { wallet.supportFragmentManager.fragments.any { it is HostActivity } }
        val page = wallet.supportFragmentManager.fragments.first { it is HostActivity } as HostActivity
        assertFalse(sheet.dialog!!.isShowing)
        waitUntil { page.limitsView.text.isNotEmpty() }
        // Keys are found by their button text among the root view's direct children; each digit of
        // "500" clicks the matching button.
        val keys = page.requireView() as ViewGroup
        "500".forEach { digit -> (0 until keys.childCount).map { keys.getChildAt(it) }.first { it is Button && it.text.toString() == digit.toString() }.performClick() }
        page.topUpButton.performClick()
        // Success removes the page and reloads the methods, so the balance reads 1500 + 500 =
        // 2000. Both conditions must hold before the sheet is checked.
        waitUntil { wallet.supportFragmentManager.fragments.none { it is HostActivity } && sheet.methods.findViewWithTag<Button>("sv-1")?.text?.endsWith(formatCurrency(2000, Currency.TWD)) == true }
        assertTrue(sheet.dialog!!.isShowing)
    }

    /** A blocked card can't be chosen; a payment made already is refused with its own message. */
    @Test
    fun blockedCardAndPaidPaymentAreRefused() {
        val methods = wallet().getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("methods")
        // methods[2] is the entry behind the card-2 button, so blocking it disables that button.
        methods[2].asJsonObject.addProperty("isBlocked", true)
        pending().addProperty("paidBy", "wu-other")
        val (_, sheet) = openPayment()
        assertFalse(sheet.methods.findViewWithTag<Button>("card-2").isEnabled)
        sheet.methods.findViewWithTag<Button>("card-1").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.payButton.performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("This payment was made already.", latestMessage())
        // The refused payment keeps no paymentMethodId.
        assertFalse(pending().has("paymentMethodId"))
    }
}
