/*
 * Tests the point-exchange list and the coupon transfer page. In the exchange, the member sees a
 * balance of 1200 and one row, confirms it, and gets a dialog titled with the coupon's name. The
 * balance drops to 900, and that dialog's OK opens the main coupon screen. The transfer page is
 * reached from My coupons' "Give to a friend", as a fragment hosted in
 * ContentFragmentHolderActivity. pickCountry and transferTo act on it: an unknown number is
 * refused and cleared, then a Taiwan number moves coupon 88002 from the first member to the
 * second.
 */
package com.torlanix.module.coupon

import android.app.AlertDialog
import android.os.Looper
import android.widget.Button
import android.view.View
import app.helper.LoginHelper
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import app.coupon.routing.CouponMainTab
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import org.junit.After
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

@RunWith(RobolectricTestRunner::class)
class CouponPointAndTransferTest : AppTest() {
    @After
    fun logout() = LoginHelper.logout()

    private fun member() = backend.state().getAsJsonArray("members")[0].asJsonObject

    /**
     * Runs queued main-looper work, so dialog button clicks take effect before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun latestDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    @Test
    fun thePointListShowsTheBalanceAndAConfirmedExchangeOpensTheCollectedCoupons() {
        signIn(1001)
        val page = Robolectric.buildActivity(CouponPointExchangeListActivity::class.java).setup().get()
        // One row for the one point coupon; each row is a Button whose text is "name: N points".
        waitUntil { page.listView.childCount == 1 }
        assertEquals("Your points: 1200", page.balanceView.text.toString())
        assertEquals("NT\$100 off for 300 points: 300 points", (page.listView.getChildAt(0) as Button).text.toString())
        page.listView.getChildAt(0).performClick()
        // This positive click confirms the exchange; the result comes as a new dialog titled with
        // the coupon's name.
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        waitUntil { latestDialog()?.let { shadowOf(it).title?.toString() } == "NT\$100 off for 300 points" }
        // 1200 - 300 = 900 once the backend has taken the points.
        assertEquals(900, member().getAsJsonObject("card").get("totalPoint").asInt)
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(CouponMainActivityV2::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, page.loadingView.visibility)
    }

    /** Opens my coupons, and from the coupon's row its transfer page. */
    private fun openTransfer(): CouponTransferFragment {
        // Opens the main screen directly with CouponMainActivityV2Arg on the CollectedCouponList
        // tab, without the router.
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), CouponMainActivityV2::class.java)
            .putExtras(CouponMainActivityV2Arg(CouponMainTab.CollectedCouponList).toBundle())
        val screen = Robolectric.buildActivity(CouponMainActivityV2::class.java, intent).setup().get()
        ComposeNodes.click(screen, "Give to a friend")
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // single() fails when the holder has no CouponTransferFragment or more than one.
        val fragment = holder.supportFragmentManager.fragments.filterIsInstance<CouponTransferFragment>().single()
        // Returns only once a default country is set; the test then expects the dial code +886.
        waitUntil { fragment.getInputView().country != null }
        return fragment
    }

    private fun pickCountry(fragment: CouponTransferFragment, name: String) {
        fragment.getInputView().countryButton.performClick()
        // The country picker is a dialog holding a RecyclerView.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.torlanix.R.id.country_list_dialog_recycler_view)
        // The RecyclerView in the dialog has no children until it is measured and laid out, so a
        // 1000 by 1000 layout creates the rows to search.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.startsWith(name) }.performClick()
    }

    /**
     * Types the phone number and expects the button to be enabled for it. It clicks the fragment
     * root's second child, then confirms the dialog that follows, idling after each click.
     */
    private fun transferTo(fragment: CouponTransferFragment, phone: String) {
        fragment.getInputView().phoneInput.setText(phone)
        assertTrue(fragment.transferButton.isEnabled)
        (fragment.view as android.view.ViewGroup).getChildAt(1).performClick()
        idle()
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun aCouponGoesToTheMemberWithThePhoneAnUnknownPhoneIsRefusedAndCleared() {
        signIn(1001)
        val fragment = openTransfer()
        assertEquals("+886", fragment.getInputView().dialCodeView.text.toString())
        pickCountry(fragment, "Hong Kong")
        assertEquals("+852", fragment.getInputView().dialCodeView.text.toString())
        transferTo(fragment, "987654321")
        // 987654321 under +852 matches no member, so the server's refusal arrives as a message
        // dialog.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "No member uses this phone number." }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Dismissing the refusal clears the input and disables the button again, and a five-digit
        // number keeps it disabled.
        assertEquals("", fragment.getInputView().currentInput)
        assertFalse(fragment.transferButton.isEnabled)
        fragment.getInputView().phoneInput.setText("98765")
        assertFalse(fragment.transferButton.isEnabled)

        pickCountry(fragment, "Taiwan")
        // The same digits under Taiwan's code belong to the second member.
        transferTo(fragment, "987654321")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Coupon given" }
        val receiver = backend.state().getAsJsonArray("members")[1].asJsonObject
        // The coupon held as 88002 is now the receiver's first coupon, and the sender no longer
        // holds it.
        assertEquals(88002, receiver.getAsJsonArray("coupons")[0].asJsonObject.get("memberCouponId").asInt)
        assertEquals(false, member().getAsJsonArray("coupons").any { it.asJsonObject.get("memberCouponId").asInt == 88002 })
    }

    @Test
    fun aHistoryRowOpensItsCouponsOfflineUse() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val row = coupon.history.CouponHistoryItemView(activity).apply {
            // The row is for coupon 7002 with typeDef "Custom".
            couponInfo = app.coupon.CouponInfo().apply { couponId = 7002; shopId = 1; typeDef = "Custom"; categoryDef = "ECoupon" }
            setOnCouponHistoryItemClickListener(app.couponhistory.CouponHistoryItemClickHandler(app.couponhistory.CouponHistoryItemClickHandler.Host(activity)))
        }
        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity::class.java.name, started.component!!.className)
        // The use page receives the type as the couponType extra "CyteRoCustom".
        assertEquals("CyteRoCustom", started.getStringExtra("couponType"))
    }
}
