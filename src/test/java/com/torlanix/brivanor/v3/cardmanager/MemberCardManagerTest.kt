/*
 * Robolectric tests for the member card manager, reached from the main screen's member tab,
 * covering the card list, binding, the default card, unbinding, point transfer, the barcode dialog
 * and the wallet hand-off. Each test signs in member 1001 in @Before, opens the manager with
 * openManager(), then acts on list rows, popups or the bind page. Results are checked in the UI
 * and in the backend's memberZone JSON, where each card has boundTo and points fields. Row lookups
 * force a measure and layout first, so the RecyclerView has view holders to return.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.membercard.MemberCardViewHolder
import com.google.gson.JsonObject
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.nineyirouter.RouteFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class MemberCardManagerTest : AppTest() {
    /**
     * The object is read from the live backend state on each call, so later reads reflect changes
     * the server made.
     */
    private fun zone(): JsonObject = backend.state().getAsJsonObject("memberZone")
    private fun card(code: String): JsonObject = zone().getAsJsonObject("cards").getAsJsonObject(code)

    @Before
    fun signInTheMember() {
        signIn(1001)
    }

    /** From the main screen: the member tab (its route), then its "Member cards" button. */
    private fun openManager(): MemberCardManagerActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(main)
        // The holder activity is built from the intent the route fired, so it shows the member tab
        // inside content_frame.
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val tab = holder.supportFragmentManager.findFragmentById(R.id.content_frame) as BrivaNorFragmentV3
        button(tab.requireView(), R.string.member_zone_card_manager).performClick()
        // The card-manager button only records an activity start, and that intent is then used to
        // build the manager.
        val started: Intent = shadowOf(holder).nextStartedActivity
        val manager = Robolectric.buildActivity(MemberCardManagerActivity::class.java, started).setup().get()
        // The wait ends once the adapter has rows, so callers can look up rows by card code.
        waitUntil { fragment(manager).adapterLazy.value.itemCount > 0 }
        return manager
    }

    private fun button(root: android.view.View, text: Int): Button =
        root.touchables.filterIsInstance<Button>().first { it.text == root.context.getString(text) }

    private fun fragment(a: FragmentActivity) = a.supportFragmentManager.fragments.filterIsInstance<MemberCardManagerFragment>().first()

    private fun row(a: FragmentActivity, code: String): MemberCardViewHolder {
        val f = fragment(a)
        // A fixed 1080 by 4000 layout makes the RecyclerView bind its rows; without a layout,
        // findViewHolderForAdapterPosition returns null.
        f.list.measure(0, 0); f.list.layout(0, 0, 1080, 4000)
        // An unknown code gives position -1, the lookup returns null and the cast below fails.
        val position = f.adapterLazy.value.list.indexOfFirst { it.membershipCardCode == code }
        return f.list.findViewHolderForAdapterPosition(position) as MemberCardViewHolder
    }

    /**
     * lastOrNull() returns the newest fragment of that type, or null when there is none.
     */
    private inline fun <reified T : DialogFragment> dialog(a: FragmentActivity): T? =
        a.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    private fun bind(manager: MemberCardManagerActivity, code: String): MemberBindCardFragment {
        fragment(manager).bindButton.performClick()
        // Pending transactions are run so the bind page is already in content_frame when it is
        // looked up.
        manager.supportFragmentManager.executePendingTransactions()
        val page = manager.supportFragmentManager.findFragmentById(R.id.content_frame) as MemberBindCardFragment
        page.binding.cardInput.setText(code)
        page.binding.bindButton.performClick()
        // The page is returned so a caller can look for popups in the page's own fragment manager.
        return page
    }

    @Test
    fun memberTabOpensTheManagerWithTheMembersCards() {
        val manager = openManager()
        // These are the signed-in member's two cards, in the backend's order.
        assertEquals(listOf("MC1001", "MC1002"), fragment(manager).adapterLazy.value.list.map { it.membershipCardCode })
        assertEquals("Gold card", row(manager, "MC1001").binding.cardTitle.text.toString())
    }

    @Test
    fun bindingACardWithPointsOffersToMoveThemToTheDefaultCard() {
        val manager = openManager()
        bind(manager, "MC2001")
        waitUntil { dialog<MemberCardOperationSuccessPopup>(manager) != null }
        assertEquals(1001, card("MC2001").get("boundTo").asInt)
        dialog<MemberCardOperationSuccessPopup>(manager)!!.confirmButton.performClick()
        // The transfer test shows MC1001 starting at 300, so 350 with MC2001 at 0 means MC2001's
        // points were moved onto MC1001.
        waitUntil { card("MC1001").get("points").asInt == 350 }
        assertEquals(0, card("MC2001").get("points").asInt)
    }

    @Test
    fun bindingAnUnknownOrTakenCodeShowsTheError() {
        val manager = openManager()
        // "NOPE" matches no card; the second bind tries MC9001, which is already bound to member
        // 1002 and stays that way.
        bind(manager, "NOPE")
        waitUntil { dialog<NormalCustomPopup>(manager) != null }
        dialog<NormalCustomPopup>(manager)!!.confirmButton.performClick()
        val page = bind(manager, "MC9001")
        waitUntil { page.parentFragmentManager.fragments.filterIsInstance<NormalCustomPopup>().isNotEmpty() }
        assertEquals(1002, card("MC9001").get("boundTo").asInt)
    }

    @Test
    fun bindACardOpensAfreshAfterAFailedAndASuccessfulBind() {
        val manager = openManager()
        bind(manager, "NOPE")
        waitUntil { dialog<NormalCustomPopup>(manager) != null }
        dialog<NormalCustomPopup>(manager)!!.confirmButton.performClick()
        // Going back closes the bind page after the failed attempt, so the next bind starts from
        // the list.
        manager.onBackPressedDispatcher.onBackPressed()
        bind(manager, "MC2002")
        waitUntil { fragment(manager).adapterLazy.value.list.size == 3 }
        // After the successful bind, no error popup may be left behind.
        assertEquals(null, dialog<NormalCustomPopup>(manager))
        fragment(manager).bindButton.performClick()
        manager.supportFragmentManager.executePendingTransactions()
        assertTrue(manager.supportFragmentManager.findFragmentById(R.id.content_frame) is MemberBindCardFragment)
    }

    @Test
    fun settingTheDefaultCardSavesItAndReloads() {
        val manager = openManager()
        // The chosen default is stored in defaultCards under the member id as a string.
        row(manager, "MC1002").binding.defaultButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == manager.getString(R.string.member_card_manager_set_default_card_success) }
        assertEquals("MC1002", zone().getAsJsonObject("defaultCards").get("1001").asString)
    }

    @Test
    fun unbindingACardFromItsPopup() {
        val manager = openManager()
        row(manager, "MC1002").itemView.performClick()
        // Pending transactions are run so the unbind popup is already added when it is looked up.
        manager.supportFragmentManager.executePendingTransactions()
        dialog<UnbindAndTransferPointMemberCardPopup>(manager)!!.actionButton.performClick()
        waitUntil { dialog<MemberCardOperationSuccessPopup>(manager) != null }
        assertTrue(!card("MC1002").has("boundTo"))
        // The unbound card drops out of the list, leaving one row.
        waitUntil { fragment(manager).adapterLazy.value.list.size == 1 }
    }

    @Test
    fun transferringFromACardWithoutPointsShowsTheError() {
        val manager = openManager()
        bind(manager, "MC2002")
        waitUntil { fragment(manager).adapterLazy.value.list.size == 3 }
        val vm = fragment(manager).viewModel
        // The transfer is started on the view model directly; MC2002 has no points, so an error
        // popup appears and MC1001 stays at 300.
        vm.transferPoint(MemberCard2("MC2002", "Partner card"), MemberCard2("MC1001", "Gold card"))
        waitUntil { dialog<NormalCustomPopup>(manager) != null }
        assertEquals(300, card("MC1001").get("points").asInt)
    }

    @Test
    fun cardRowShowsItsBarcode() {
        val manager = openManager()
        row(manager, "MC1001").binding.barcodeButton.performClick()
        manager.supportFragmentManager.executePendingTransactions()
        assertTrue(dialog<MemberBarCodeDialogFragment>(manager) != null)
    }

    @Test
    fun cardOpensTheWalletAndItsEventAndAnswerShow() {
        val manager = openManager()
        row(manager, "MC1001").binding.walletButton.performClick()
        var wallet: Intent? = null
        // The wait assigns and tests in one lambda, because nextStartedActivity removes the intent
        // it returns.
        waitUntil { wallet = shadowOf(manager).nextStartedActivity; wallet != null }
        assertEquals("MC1001", wallet!!.getStringExtra("storedValueId"))

        // The wallet ends on a token error: its message shows, and closing it is the answer.
        shadowOf(manager).receiveResult(wallet, android.app.Activity.RESULT_OK,
            Intent().putExtra("walletResultCode", "TokenUnauthorized").putExtra("walletErrorMessage", "Please sign in again"))
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Please sign in again", shadowOf(dialog).message)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work posted by the button click before the toast is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(manager.getString(R.string.member_card_manager_wallet_shown), ShadowToast.getTextOfLatestToast())
    }
}
