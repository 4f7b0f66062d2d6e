/*
 * Drives the wallet's stored-value top-up through its UI under Robolectric and reads the outcome
 * back from the fake backend's JSON state. Every test starts from topUpPage, which writes the SDK
 * preferences, launches the wallet with a stored-value request, enters the passcode and waits for
 * the top-up page. The controller field keeps the activity's controller so tests can recreate the
 * activity as a rotation. press clicks a labelled button among a fragment view's direct children.
 * Results are checked as a changed balance or a new transaction entry.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletStoredValueInfo
import com.torlanix.R
import dialog.SuccessDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.AppTest

/** Stored-value top-up and the check of its transaction, from the wallet's stored-value launch. */
@RunWith(RobolectricTestRunner::class)
class StoredValueTest : AppTest() {
    /**
     * Set by each topUpPage call; calling recreate() before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<WalletActivity>

    /** The wallet opened on the member's stored-value card, the passcode entered: the top-up page once its limits show. */
    private fun topUpPage(): Pair<WalletActivity, HostActivity> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // commit() writes synchronously, so the preferences are stored before the activity is
        // built below.
        context.getSharedPreferences("garravio.spfs", 0).edit()
            .putStringSet("wallet", setOf("pubableKey")).putString("pubableKey", "pk_test_shop")
            .putString("garravio.servertype", "Sandbox").commit()
        val launch = WalletStoredValueInfo("mp-1001", PageType.StoredValue, true, false, "sv-1", IdType.MembershipCard)
        // setup() takes the activity through create, start and resume, so the first fragment can
        // attach.
        controller = Robolectric.buildActivity(WalletActivity::class.java, WalletActivityContract().createIntent(context, launch)).setup()
        val wallet = controller.get()
        // singleOrNull is null while there are zero or several fragments, so this waits until the
        // passcode fragment is the only one.
        waitUntil { wallet.supportFragmentManager.fragments.singleOrNull() is PasscodeViewModel }
        // In the next line, digits 1 to 9 map to key indexes 0 to 8 and '0' to index 10, so '3'
        // presses index 2.
        val passcode = wallet.supportFragmentManager.fragments.single() as PasscodeViewModel
        "135790".forEach { passcode.keyboardState.press(if (it == '0') 10 else it - '1') }
        waitUntil { wallet.supportFragmentManager.fragments.any { it is HostActivity } }
        val page = wallet.supportFragmentManager.fragments.first { it is HostActivity } as HostActivity
        // The limits text is filled once the page has its limits; tests rely on it being non-empty
        // before they type.
        waitUntil { page.limitsView.text.isNotEmpty() }
        return wallet to page
    }

    /**
     * Only direct children of the fragment's root view are searched, so the root must be a
     * ViewGroup; first() throws when no button has the label, which fails the test. Both the
     * keypad page and the card-switch dialog are driven this way.
     */
    private fun press(page: androidx.fragment.app.Fragment, label: String) {
        val keys = page.requireView() as ViewGroup
        (0 until keys.childCount).map { keys.getChildAt(it) }.first { it is Button && it.text.toString() == label }.performClick()
    }

    /**
     * Reads the amount of the first user's first method, which starts at 1500 in these tests.
     */
    private fun balance() = backend.state().getAsJsonObject("wallet").getAsJsonArray("users")[0].asJsonObject
        .getAsJsonArray("methods")[0].asJsonObject.getAsJsonObject("details").get("amount").asInt

    /** An amount within the limits (typed, one digit taken back) is topped up with the default card and its success shows. */
    @Test
    fun topUpWithinTheLimitsShowsTheSuccess() {
        val (wallet, page) = topUpPage()
        assertEquals(wallet.getString(R.string.stored_value_limits, formatCurrency(100, Currency.TWD), formatCurrency(10000, Currency.TWD)), page.limitsView.text.toString())
        "5009".forEach { press(page, it.toString()) }
        // Delete takes back the last typed digit, so 5009 becomes 500.
        press(page, wallet.getString(R.string.wallet_passcode_delete))
        assertEquals("500", page.amountView.text.toString())
        page.topUpButton.performClick()
        waitUntil { wallet.supportFragmentManager.findFragmentByTag("wallet.success") is SuccessDialogFragment }
        // 1500 + 500 = 2000.
        assertEquals(2000, balance())
    }

    /** The success dialog recreated (rotation) shows its lines again, and its OK goes back. */
    @Test
    fun successShowsAgainAfterRotation() {
        val (wallet, page) = topUpPage()
        "500".forEach { press(page, it.toString()) }
        page.topUpButton.performClick()
        waitUntil { wallet.supportFragmentManager.findFragmentByTag("wallet.success") is SuccessDialogFragment }
        // Looks the dialog up in the given activity, because after recreation it lives in the new
        // activity's fragment manager.
        fun dialog(w: WalletActivity) = (w.supportFragmentManager.findFragmentByTag("wallet.success") as SuccessDialogFragment).dialog as android.app.AlertDialog
        val lines = shadowOf(dialog(wallet)).message.toString()
        // recreate() destroys the activity and builds a new one; wallet now refers to the
        // destroyed instance.
        val rotated = controller.recreate().get()
        assertEquals(lines, shadowOf(dialog(rotated)).message.toString())
        dialog(rotated).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rotated.isFinishing)
    }

    /**
     * as? yields null when no fragment has the tag, so waits can poll it before the dialog exists.
     */
    private fun WalletActivity.cardSwitch() = supportFragmentManager.findFragmentByTag("card.switch") as? ListDialog

    /** The card choice lists the credit cards, the default marked; cancel keeps it, a chosen card pays the top-up while the progress shows. */
    @Test
    fun chosenCardPaysTheTopUp() {
        val (wallet, page) = topUpPage()
        page.switchCardButton.performClick()
        waitUntil { wallet.cardSwitch()?.rows?.size == 2 }
        assertEquals(wallet.getString(R.string.stored_value_select_credit_card), wallet.cardSwitch()!!.title)
        // The first of the two card rows is the one marked selected when the dialog opens.
        assertEquals(listOf(true, false), wallet.cardSwitch()!!.rows.map { it.isSelected })
        press(wallet.cardSwitch()!!, wallet.getString(R.string.cancel))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(wallet.cardSwitch())
        // Null after cancel shows that no card was chosen, so the default stays in use.
        assertNull(page.viewModel.selectedMethod)
        page.switchCardButton.performClick()
        waitUntil { wallet.cardSwitch()?.rows?.size == 2 }
        wallet.cardSwitch()!!.rows[1].performClick()
        press(wallet.cardSwitch()!!, wallet.getString(R.string.ok))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("card-2", page.viewModel.selectedMethod?.internalId)
        "500".forEach { press(page, it.toString()) }
        page.topUpButton.performClick()
        // Checked right after the click, before any wait, so the progress must show as soon as the
        // top-up starts.
        assertEquals(View.VISIBLE, page.progressBar.visibility)
        waitUntil { wallet.supportFragmentManager.findFragmentByTag("wallet.success") is SuccessDialogFragment }
        assertEquals(View.GONE, page.progressBar.visibility)
        // Gson's JsonObject keeps insertion order, so the last entry is the transaction just made.
        val paid = backend.state().getAsJsonObject("wallet").getAsJsonObject("transactions").entrySet().last().value.asJsonObject
        assertEquals("card-2", paid.get("paymentMethodId").asString)
    }

    /** The card choice recreated (rotation) lists the cards again, the picked one marked, and its OK still chooses it. */
    @Test
    fun cardChoiceAfterRotation() {
        val (wallet, page) = topUpPage()
        page.switchCardButton.performClick()
        waitUntil { wallet.cardSwitch()?.rows?.size == 2 }
        wallet.cardSwitch()!!.rows[1].performClick()
        // The activity is recreated after a row is picked but before OK, so the pick must survive
        // recreation.
        val rotated = controller.recreate().get()
        // Idling lets the recreated dialog attach before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(wallet.getString(R.string.stored_value_select_credit_card), rotated.cardSwitch()!!.title)
        assertEquals(listOf(false, true), rotated.cardSwitch()!!.rows.map { it.isSelected })
        press(rotated.cardSwitch()!!, wallet.getString(R.string.ok))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("card-2", page.viewModel.selectedMethod?.internalId)
    }

    /** A blocked card is not offered for the top-up. */
    @Test
    fun blockedCardIsNotOffered() {
        // The block is set before the wallet opens, so the card list it loads already has it; the
        // dialog then shows one row instead of two.
        backend.state().getAsJsonObject("wallet").getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("methods")[2].asJsonObject.addProperty("isBlocked", true)
        val (wallet, page) = topUpPage()
        page.switchCardButton.performClick()
        waitUntil { wallet.cardSwitch()?.rows?.isNotEmpty() == true }
        assertEquals(1, wallet.cardSwitch()!!.rows.size)
    }

    /** An amount past the deposit limit answers DepositLimitExceeded: its message shows and nothing is topped up. */
    @Test
    fun amountPastTheDepositLimitIsRefused() {
        val (wallet, page) = topUpPage()
        "20000".forEach { press(page, it.toString()) }
        page.topUpButton.performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(wallet.getString(R.string.stored_value_deposit_limit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertNull(wallet.supportFragmentManager.findFragmentByTag("wallet.success"))
        // The balance stays at its starting 1500.
        assertEquals(1500, balance())
    }
}
