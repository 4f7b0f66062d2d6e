/*
 * Checks both choices of the point-exchange list's load-failure dialog. failedList removes
 * PointCouponId from the first coupon of shop 1, so the list call fails and the dialog says the
 * coupons could not be loaded. Its positive button loads the list again, and its negative button
 * finishes the page.
 */
package com.torlanix.module.coupon

import android.app.AlertDialog
import android.os.Looper
import app.helper.LoginHelper
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.AppTest

/** The point-exchange list that did not load is loaded again (point.CouponDialogClickListener 0) or left (ExitDialogClickListener 0). */
@RunWith(RobolectricTestRunner::class)
class CouponPointRetryTest : AppTest() {
    @After
    fun logout() = LoginHelper.logout()

    private fun latestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()!!

    private fun coupon7001() = backend.state().getAsJsonObject("shops").getAsJsonObject("1").getAsJsonArray("coupons")[0].asJsonObject

    /** A coupon the backend can't read makes the point list call fail (HTTP 400): the list does not load. */
    private fun failedList(): CouponPointExchangeListActivity {
        signIn(1001)
        coupon7001().remove("PointCouponId")
        val page = Robolectric.buildActivity(CouponPointExchangeListActivity::class.java).setup().get()
        // The failure dialog appears only after the call returns, so the test waits until it is
        // showing.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("The coupons could not be loaded.", shadowOf(latestDialog()).message.toString())
        return page
    }

    @Test
    fun reloadLoadsTheListAgain() {
        val page = failedList()
        // Puts PointCouponId back, as 0, before Reload, so the second request succeeds with one
        // row and the balance of 1200.
        coupon7001().addProperty("PointCouponId", 0)
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { page.listView.childCount == 1 }
        assertEquals("Your points: 1200", page.balanceView.text.toString())
    }

    @Test
    fun leaveClosesThePage() {
        val page = failedList()
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling lets the click's finish() take effect before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }
}
