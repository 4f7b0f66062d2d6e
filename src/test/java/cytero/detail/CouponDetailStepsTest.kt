/*
 * Opens CouponDetailActivity for a coupon id and checks the bound CouponDetailView. It covers the
 * gift description, a point coupon's exchange text, the outer code shown only to a signed-in
 * holder, and the retry, action and once-per-order buttons. open waits until the coupon is bound
 * or the error view shows, so no assertion reads a half-loaded view.
 */
package cytero.detail

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.helper.LoginHelper
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class CouponDetailStepsTest : AppTest() {
    private fun open(couponId: Long): CouponDetailView {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CouponDetailActivity::class.java)
            .putExtra(CouponDetailActivity.EXTRA_COUPON_ID, couponId)
        val view = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get().detailView
        // Either outcome ends the wait, so a failed load returns the view instead of timing out.
        waitUntil { view.isCouponBound || view.errorView.visibility == View.VISIBLE }
        return view
    }

    @After
    fun logout() = LoginHelper.logout()

    @Test
    fun onlineGiftCouponShowsItsGiftSalePageDescription() {
        val view = open(7001)
        assertEquals("Free tote with any order", view.nameView.text.toString())
        assertEquals("Tote bag, one per order", view.messageView.text.toString())
    }

    @Test
    fun pointCouponsExchangeTextHoldsItsPointPrice() {
        assertEquals("300", open(7003).coupon.exchangeTitle)
    }

    @Test
    fun heldCustomCouponShowsItsOuterCodeOnlyWhenLoggedIn() {
        // Signed out, the held coupon's outer code text is empty.
        assertEquals("", open(7002).outerCodeView.text.toString())

        // Maps the token to member 1001 in the backend sessions so the login that follows is
        // accepted. A fresh open then shows the code.
        backend.state().getAsJsonObject("sessions").addProperty("coupon-token", 1001)
        LoginHelper.login("coupon-token")
        assertEquals("PTN-4417", open(7002).outerCodeView.text.toString())
    }

    @Test
    fun retryReloadsActionRunsAndOnceAnOrderIsTold() {
        val view = open(7001)
        // Showing the error view first means the content view returning proves that the retry
        // reloaded.
        view.switchToView(view.errorView)
        view.retryButton.performClick()
        waitUntil { view.contentView.visibility == View.VISIBLE }
        var acted = false
        view.actionCallback = { acted = true }
        view.actionButton.performClick()
        // The action tap runs the callback set just above. The once-per-order tap shows an alert
        // whose message is the string resource checked below.
        view.onceAnOrderButton.performClick()
        assertTrue(acted)
        assertEquals(view.context.getString(com.torlanix.R.string.coupon_can_not_be_used_twice_in_the_same_order),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
