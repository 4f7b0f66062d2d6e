/*
 * Tests the store-use path of coupons. From My coupons, Use asks for confirmation in a dialog that
 * shows the coupon's name, and its OK opens CouponOfflineUseActivity, which lists the coupon's
 * barcodes and the member's. A history row for a coupon the member does not hold opens the same
 * page, which shows the server's message and no barcodes.
 */
package com.torlanix.module.coupon

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.coupon.routing.CouponMainTab
import app.coupon.routing.CouponRouter
import app.helper.LoginHelper
import com.torlanix.R
import com.torlanix.module.coupon.ComposeNodes.click
import com.torlanix.module.coupon.ComposeNodes.waitForText
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.data.model.cytero.v2.CouponType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class CouponOfflineUseTest : AppTest() {
    @After
    fun logout() = LoginHelper.logout()

    /**
     * Collects the text of the layout's TextView children in order; as? with mapNotNull skips any
     * child that is not a TextView.
     */
    private fun texts(layout: android.widget.LinearLayout) =
        (0 until layout.childCount).mapNotNull { (layout.getChildAt(it) as? TextView)?.text?.toString() }

    @Test
    fun myCouponsUseConfirmsThenShowsTheCouponsAndTheMembersBarcodes() {
        signIn(1001)
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CouponRouter(from).buildCouponMainRoute(CouponMainTab.CollectedCouponList, CouponType.All).navigate(from, null)
        val screen = Robolectric.buildActivity(CouponMainActivityV2::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitForText(screen, "Partner store voucher")
        click(screen, "Use")
        // The confirmation dialog comes up after the click, so the test waits until it is showing
        // before reading it.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Partner store voucher", dialog.findViewById<TextView>(R.id.txv_content).text.toString())
        dialog.findViewById<TextView>(R.id.btn_ok).performClick()
        // Pressing the dialog's OK starts the use page, and its intent is built into the activity
        // next.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(CouponOfflineUseActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, started).setup().get()
        // The member area ends with three children, but only two are TextViews, so texts returns
        // the label and the number.
        waitUntil { page.memberBarcode.childCount == 3 }
        assertEquals("Partner store voucher", page.nameView.text.toString())
        assertEquals(listOf("C88002"), texts(page.couponBarcodes))
        assertEquals(listOf("Member barcode", "V1001"), texts(page.memberBarcode))
    }

    @Test
    fun aHistoryRowOfACouponNotHeldTellsTheServersMessage() {
        signIn(1001)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Builds a history row by hand for coupon 7003 and attaches the click handler whose host
        // is the bare activity, so the started page can be read from that activity.
        val row = coupon.history.CouponHistoryItemView(activity).apply {
            couponInfo = app.coupon.CouponInfo().apply { couponId = 7003; shopId = 1; typeDef = "Discount"; categoryDef = "ECoupon" }
            setOnCouponHistoryItemClickListener(app.couponhistory.CouponHistoryItemClickHandler(app.couponhistory.CouponHistoryItemClickHandler.Host(activity)))
        }
        row.performClick()
        val page = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The message arrives after the backend answers; the page then shows it and adds no coupon
        // barcodes.
        waitUntil { page.messageView.text.isNotEmpty() }
        assertEquals("You have no coupon of this kind to use at a store.", page.messageView.text.toString())
        assertEquals(0, page.couponBarcodes.childCount)
    }
}
