/*
 * Starts the wallet on its manage page and follows the page's entries. Some entries lead to the
 * passcode step, the settings, the card management list or the card entry page. Others finish the
 * wallet with a Redirect result for the app. openManage is the shared launch. Tests read or change
 * the backend's JSON methods list to check what the pages wrote or to change what they load. A
 * page counts as shown when it is the last fragment the activity holds, so each navigation step
 * waits for the expected fragment on top.
 */
package com.garravio.sdk.wallet

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui.ManageNavigateType
import app.wallet.ui.SettingsLaunchRequest
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletResult
import config.AppConfig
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

/** The wallet's manage page, its card management and adding a card, from the wallet's start. */
@RunWith(RobolectricTestRunner::class)
class WalletManageTest : AppTest() {

    private fun openManage(): Pair<WalletActivity, ManageFragment> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Committed before the activity is built, so the wallet starts with the key and the
        // Sandbox server type in place.
        context.getSharedPreferences("garravio.spfs", 0).edit()
            .putStringSet("wallet", setOf("pubableKey")).putString("pubableKey", "pk_test_shop")
            .putString("garravio.servertype", "Sandbox").commit()
        val intent = WalletActivityContract().createIntent(context, SettingsLaunchRequest("mp-1001", PageType.Manage, true, false))
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        waitUntil { wallet.supportFragmentManager.fragments.lastOrNull() is ManageFragment }
        val manage = wallet.supportFragmentManager.fragments.last() as ManageFragment
        // Entries are clicked only after the page's account has loaded.
        waitUntil { manage.viewModel.account.value != null }
        return wallet to manage
    }

    /**
     * The top page is the last fragment the manager holds, or null when there is none.
     */
    private fun WalletActivity.top() = supportFragmentManager.fragments.lastOrNull()

    /**
     * The first user's payment methods; in the card tests, index 1 is the first listed card and
     * index 2 the second.
     */
    private fun methods() = backend.state().getAsJsonObject("wallet").getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("methods")

    /** The entries open the passcode step for pay offline and the settings, and hand the transactions back to the app. */
    @Test
    fun manageEntriesLeadToTheirPages() {
        val (wallet, manage) = openManage()
        manage.entries.getValue(ManageNavigateType.PayOffline).performClick()
        waitUntil { wallet.top() is PasscodeViewModel }
        // Pay offline first asks for the passcode, and the passcode page records PayOffline as
        // where it leads.
        assertEquals("PayOffline", (wallet.top() as PasscodeViewModel).destination)
        // Back returns to the manage page, so each entry is tried from there.
        wallet.onBackPressedDispatcher.onBackPressed()
        waitUntil { wallet.top() is ManageFragment }
        manage.entries.getValue(ManageNavigateType.Settings).performClick()
        waitUntil { wallet.top() is SettingsFragment2 }
        wallet.onBackPressedDispatcher.onBackPressed()
        waitUntil { wallet.top() is ManageFragment }
        manage.entries.getValue(ManageNavigateType.TradesHistory).performClick()
        // The transactions entry finishes the wallet at once instead of opening a page. The
        // result's link names the page and its source.
        assertTrue(wallet.isFinishing)
        val result = WalletActivityContract().parseResult(Activity.RESULT_OK, shadowOf(wallet).resultIntent)
        assertEquals(WalletResult("Redirect", "wallet-sdk-result://TradesHistory?source=Manage", ""), result)
    }

    /** The member cards entry (ShowMemberCardsAction) hands the member cards page back to the app. */
    @Test
    fun memberCardsEntryRedirectsToTheApp() {
        val (wallet, manage) = openManage()
        manage.entries.getValue(ManageNavigateType.MemberCards).performClick()
        assertTrue(wallet.isFinishing)
        val result = WalletActivityContract().parseResult(Activity.RESULT_OK, shadowOf(wallet).resultIntent)
        assertEquals(WalletResult("Redirect", "wallet-sdk-result://MemberCards?source=Manage", ""), result)
    }

    /** The cards list masked, the expired one marked; one made default; a removal asked, cancelled, then confirmed. */
    @Test
    fun cardManagementListsSetsDefaultAndRemoves() {
        val (wallet, manage) = openManage()
        manage.entries.getValue(ManageNavigateType.CreditCardManage).performClick()
        waitUntil { wallet.top() is CreditCardManageFragment }
        val page = wallet.top() as CreditCardManageFragment
        val model = page.getViewModel()
        // Waiting for both cards means the load is complete before the list is destructured.
        waitUntil { model.creditCardItems.value?.size == 2 }
        val (first, second) = model.creditCardItems.value!!
        // The card number arrives as a list of digits with the middle six masked.
        assertEquals("411111******1111", first.creditCardDigits.joinToString(""))
        assertFalse(first.isExpired)
        assertTrue(second.isExpired)
        page.onItemSelect(second)
        // Choosing the second card moves the default: methods[2] and the list's second item become
        // default, and methods[1] stops being default.
        waitUntil { methods()[2].asJsonObject.get("isDefault").asBoolean && model.creditCardItems.value!![1].isDefault }
        assertFalse(methods()[1].asJsonObject.get("isDefault").asBoolean)
        page.onItemRemove(first)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling the removal leaves no pending result.
        assertEquals(null, model.pendingResult.value)
        page.onItemRemove(first)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming removes the first card: the list keeps only card-2, and the backend marks
        // methods[1] voided instead of dropping it.
        waitUntil { model.creditCardItems.value?.map { it.id } == listOf("card-2") }
        assertTrue(methods()[1].asJsonObject.has("voided"))
    }

    /** With cards, adding one goes through the sheet to the card entry page; without, straight to it. */
    @Test
    fun addCardOpensCardEntry() {
        val (wallet, manage) = openManage()
        manage.entries.getValue(ManageNavigateType.AddCreditCard).performClick()
        // With cards on file, the entry opens the add-card bottom sheet first, and the sheet's
        // button leads on to the entry page.
        waitUntil { wallet.supportFragmentManager.findFragmentByTag("add.card.bottom.sheet") != null }
        (wallet.supportFragmentManager.findFragmentByTag("add.card.bottom.sheet") as AddCardBottomSheet).addButton.performClick()
        waitUntil { wallet.top() is AddCreditCardFragment }
        val entry = wallet.top() as AddCreditCardFragment
        // The entry page loads the credit-card form from the API host in its WebView.
        assertEquals(AppConfig.apiHost + "wallet/credit-card", shadowOf(entry.webView).lastLoadedUrl)

        // Voiding every CreditCard method makes the next launch see no cards, so the entry skips
        // the sheet.
        methods().forEach { if (it.asJsonObject.get("payType").asString == "CreditCard") it.asJsonObject.addProperty("voided", true) }
        val (again, noCards) = openManage()
        noCards.entries.getValue(ManageNavigateType.AddCreditCard).performClick()
        waitUntil { again.top() is AddCreditCardFragment }
    }
}
