/*
 * Robolectric tests for recovering a forgotten member card from the card manager's bind page. They
 * cover the switched-off maintenance message, cancelling or requesting a verification code, wrong
 * and right codes, binding the cards found, and the LINE binding privacy dialog. Tests open
 * MemberCardManagerActivity directly and move through fragments swapped into content_frame,
 * reading top() after each step. The backend's memberZone JSON is then checked: verifyCodes holds
 * the code sent for member 1001, and cards carry boundTo. requestCode() and cardsFound() build on
 * each other, so later tests start from the verify page or the found-cards page.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class ForgottenCardTest : AppTest() {
    private fun zone(): JsonObject = backend.state().getAsJsonObject("memberZone")

    @Before
    fun signInTheMember() {
        signIn(1001)
    }

    /**
     * Pending transactions run first, so a fragment a click has just committed is the one
     * returned; the result is null when content_frame is empty.
     */
    private fun MemberCardManagerActivity.top() = supportFragmentManager.run {
        executePendingTransactions()
        findFragmentById(R.id.content_frame)
    }

    /** The card manager's bind page, then its "forgot your card" link, then "send a code" and OK. */
    private fun requestCode(): Pair<MemberCardManagerActivity, VerifyCodeFragment> {
        val manager = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val list = manager.supportFragmentManager.fragments.filterIsInstance<MemberCardManagerFragment>().first()
        // The list has to be loaded before its bind button is clicked.
        waitUntil { list.adapterLazy.value.itemCount > 0 }
        list.bindButton.performClick()
        val bindPage = manager.top() as com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
        bindPage.binding.forgetLink.performClick()
        (manager.top() as ForgetMemberCardFragment).sendButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The verify page is swapped in only after the code request answers, so the test waits for
        // it.
        waitUntil { manager.top() is VerifyCodeFragment }
        return manager to manager.top() as VerifyCodeFragment
    }

    @Test
    fun recoverySwitchedOffShowsTheMaintenanceMessageWhoseButtonGoesBack() {
        // The switch is turned off in the backend before the manager opens, so the forgot link
        // leads to the maintenance message.
        zone().addProperty("forgottenEnabled", false)
        val manager = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val list = manager.supportFragmentManager.fragments.filterIsInstance<MemberCardManagerFragment>().first()
        waitUntil { list.adapterLazy.value.itemCount > 0 }
        list.bindButton.performClick()
        (manager.top() as com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment).binding.forgetLink.performClick()
        assertTrue(manager.top() is ForgetMemberCardFragment)
        // The safe cast lets polling continue while the newest dialog is missing or is some other
        // kind.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the back navigation posted by the button before the top fragment is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(manager.top() is com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment)
    }

    @Test
    fun cancellingTheCodeRequestSendsNoCodeAndGoesBack() {
        val manager = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val list = manager.supportFragmentManager.fragments.filterIsInstance<MemberCardManagerFragment>().first()
        waitUntil { list.adapterLazy.value.itemCount > 0 }
        list.bindButton.performClick()
        (manager.top() as com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment).binding.forgetLink.performClick()
        (manager.top() as ForgetMemberCardFragment).sendButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(manager.top() is com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment)
        // If verifyCodes does not exist, the safe call yields null, which is not true, so the
        // assertion passes.
        assertFalse(zone().getAsJsonObject("verifyCodes")?.has("1001") == true)
    }

    /**
     * This throws when no code has been stored for member 1001.
     */
    private fun sentCode() = zone().getAsJsonObject("verifyCodes").get("1001").asString

    @Test
    fun forgottenCardAsksForACodeByTheMembersPhone() {
        val (_, verify) = requestCode()
        assertEquals(4, sentCode().length)
        // The verify page is added under the tag of the page that opened it.
        assertEquals("ForgetMemberCardFragment", verify.tag)
        assertEquals(listOf("4-digit code", "Verify", "Change the code", "Send a new code"),
            verify.binding.run { listOf(verifyCodeInput.hint, verifyButton.text, changeButton.text, resendButton.text) }.map { it.toString() })
    }

    @Test
    fun wrongCodeShowsTheErrorUntilFourDigitsAreTypedAgain() {
        val (manager, verify) = requestCode()
        // This always picks a wrong code: if the sent code is "0000" it types "1111", otherwise
        // "0000".
        val wrong = if (sentCode() == "0000") "1111" else "0000"
        verify.binding.verifyCodeInput.setText(wrong)
        verify.binding.verifyButton.performClick()
        waitUntil { manager.supportFragmentManager.fragments.any { it is NormalCustomPopup } }
        assertEquals(View.VISIBLE, verify.binding.verifyCodeErrorHint.visibility)
        verify.binding.verifyCodeInput.setText("123")
        // Only the hint's state after the four-digit text is asserted; the three-digit text in
        // between is not checked.
        verify.binding.verifyCodeInput.setText("1234")
        assertEquals(View.GONE, verify.binding.verifyCodeErrorHint.visibility)
    }

    private fun cardsFound(): Pair<MemberCardManagerActivity, ForgottenMemberCardBindFragment> {
        val (manager, verify) = requestCode()
        // Typing the stored code and verifying leads to the page listing the cards found for the
        // member.
        verify.binding.verifyCodeInput.setText(sentCode())
        verify.binding.verifyButton.performClick()
        waitUntil { manager.top() is ForgottenMemberCardBindFragment }
        return manager to manager.top() as ForgottenMemberCardBindFragment
    }

    @Test
    fun rightCodeListsTheCardsAndTheSelectedOnesAreBound() {
        val (manager, page) = cardsFound()
        assertEquals(listOf("MC3001", "MC3002"), page.adapter.items.map { it.code })
        // The layout is needed for findViewHolderForAdapterPosition to return a row.
        page.list.measure(0, 0); page.list.layout(0, 0, 1080, 2000)
        page.list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Clicking the second row leaves MC3002 unselected, so only MC3001 is bound and MC3002
        // keeps no boundTo.
        assertFalse(page.adapter.items[1].isSelected)
        page.bindButton.performClick()
        waitUntil { manager.top() is MemberCardManagerFragment }
        assertEquals(1001, zone().getAsJsonObject("cards").getAsJsonObject("MC3001").get("boundTo").asInt)
        assertFalse(zone().getAsJsonObject("cards").getAsJsonObject("MC3002").has("boundTo"))
    }

    @Test
    fun withoutTheSuffixBindingRuleTheBindButtonSaysSoAndLeaves() {
        // The first operation's validateRule is changed before the flow starts, so binding is
        // refused and no card gets bound.
        zone().getAsJsonArray("operations")[0].asJsonObject.addProperty("validateRule", "FullMembershipCardCode")
        val (manager, page) = cardsFound()
        page.bindButton.performClick()
        waitUntil { manager.supportFragmentManager.fragments.any { it is NormalCustomPopup } }
        // The confirm listener is invoked directly instead of clicking a view; !! fails if no
        // listener is set.
        manager.supportFragmentManager.fragments.filterIsInstance<NormalCustomPopup>().first().onConfirmClickListener!!.invoke()
        waitUntil { manager.top() is MemberCardManagerFragment }
        assertFalse(zone().getAsJsonObject("cards").getAsJsonObject("MC3001").has("boundTo"))
    }

    @Test
    fun lineBindingPrivacyDialogLoadsThePolicyAndItsButtonsRunTheOpenersActions() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = LineBindingPrivacyDialog()
        dialog.show(main.supportFragmentManager, "privacy")
        // Pending transactions are run so the dialog's views exist before the policy text is
        // polled.
        main.supportFragmentManager.executePendingTransactions()
        waitUntil { dialog.policy.text.isNotEmpty() }
        assertTrue(dialog.policy.text.toString().startsWith("Linking LINE shares"))
        val clicked = ArrayList<String>()
        dialog.onFirstButtonClick = { clicked.add("agree") }
        dialog.onSecondButtonClick = { clicked.add("cancel") }
        dialog.checkBox.performClick() // agree is usable once the box is ticked
        dialog.positiveBtn.performClick()
        dialog.negativeBtn.performClick()
        // Each button runs only the callback assigned to it, in the order the buttons were
        // clicked.
        assertEquals(listOf("agree", "cancel"), clicked)
    }
}
