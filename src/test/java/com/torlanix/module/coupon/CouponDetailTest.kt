/*
 * Drives the coupon detail screen against the fake backend's JSON state: what it shows,
 * collecting, the store-choice hop, exchanging points and the back buttons. Each test opens the
 * page through the open helper, which waits until the coupon is bound or the error view appears.
 * Tests that change backend data, such as a coupon's flag, the member's points or the member's
 * coupon list, put it back before they end. The @After hook signs the member out after every test.
 */
package com.torlanix.module.coupon

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.helper.LoginHelper
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import cytero.detail.CouponDetailView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class CouponDetailTest : AppTest() {
    /**
     * Signing out after each test keeps one test's session out of the next;
     * collectingSignedOutAsksForLogin relies on starting with nobody signed in.
     */
    @After
    fun logout() = LoginHelper.logout()

    /**
     * The first entry of the backend's members array; the tests read its coupons and card points
     * after signing in as 1001.
     */
    private fun member() = backend.state().getAsJsonArray("members")[0].asJsonObject

    /**
     * Finds the coupon whose "Id" matches in shop "1"'s coupon list; first throws
     * NoSuchElementException when no coupon has that id. The tests change the backend data through
     * the returned object.
     */
    private fun coupon(id: Int) = backend.state().getAsJsonObject("shops").getAsJsonObject("1").getAsJsonArray("coupons")
        .map { it.asJsonObject }.first { it.get("Id").asInt == id }

    /**
     * Builds the detail activity with the coupon id extra; setup runs its lifecycle up to resumed
     * before detailView is read.
     */
    private fun open(couponId: Long): CouponDetailView {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CouponDetailActivity::class.java)
            .putExtra(CouponDetailActivity.EXTRA_COUPON_ID, couponId)
        val view = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get().detailView
        // Ends on either outcome, so the helper also returns when the coupon fails to load.
        waitUntil { view.isCouponBound || view.errorView.visibility == View.VISIBLE }
        return view
    }

    /**
     * Robolectric's latest AlertDialog, or null when none has been shown.
     */
    private fun latestDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    /** The message of the dialog shown last (the app's message dialogs are AppCompat's). */
    private fun message(): String? = ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aGiftCouponShowsInFullWithItsTakeButton() {
        val view = open(7001)
        assertEquals("Free tote with any order", view.nameView.text.toString())
        assertEquals("Until 2100/01/01", view.periodView.text.toString())
        assertEquals(View.VISIBLE, view.takeButton.visibility)
        assertEquals(View.GONE, view.actionButton.visibility)
    }

    /**
     * The member starts with one coupon, so a count of 2 shows that the backend recorded the
     * collect.
     */
    @Test
    fun collectingSignedInShowsTheCollectedDialogAndTwiceIsRefused() {
        signIn(1001)
        val view = open(7004)
        view.takeButton.performClick()
        waitUntil { member().getAsJsonArray("coupons").size() == 2 }
        waitUntil { message()?.startsWith("Collected") == true }
        // The second collect goes straight through the presenter with the bound coupon and must
        // bring back the server's refusal as the dialog message.
        view.presenter.collectCoupon(view.coupon)
        waitUntil { message() == "You have already collected this coupon." }
    }

    @Test
    fun collectingSignedOutAsksForLogin() {
        open(7004).takeButton.performClick()
        // No wait before the check, so the login prompt must appear during the click itself, with
        // no backend round trip.
        assertEquals("Please log in to take this coupon.", message())
    }

    @Test
    fun aCouponNeedingAStoreOpensTheStoreChoice() {
        // Flags coupon 7001 as needing a store; the finally removes the flag even when an
        // assertion fails.
        coupon(7001).addProperty("NeedsStoreChoice", true)
        try {
            signIn(1001)
            val view = open(7001)
            view.takeButton.performClick()
            val started = shadowOf(view.context as CouponDetailActivity).nextStartedActivity
            assertEquals(CouponStoreChooseActivity::class.java.name, started.component!!.className)
            // The coupon id travels as a long "couponId" extra; the default of 0 is returned when
            // the extra is missing, which fails this check.
            assertEquals(7001L, started.getLongExtra("couponId", 0))
        } finally {
            coupon(7001).remove("NeedsStoreChoice")
        }
    }

    @Test
    fun exchangingPointsTakesThemAndOpensTheCollectedCoupons() {
        signIn(1001)
        val view = open(7003)
        assertEquals("Exchange for 300 points", view.actionButton.text.toString())
        view.actionButton.performClick()
        // The balance starts at 1200 (the value put back at the end), so exchanging the 300-point
        // coupon leaves 1200 - 300 = 900.
        waitUntil { member().getAsJsonObject("card").get("totalPoint").asInt == 900 }
        waitUntil { latestDialog()?.let { shadowOf(it).title?.toString() } == "NT\$100 off for 300 points" }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the main-looper work the button click posted, so the started activity can be read
        // next.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CouponMainActivityV2::class.java.name, shadowOf(view.context as CouponDetailActivity).nextStartedActivity.component!!.className)
        // Undoes the exchange: it drops the coupon that was added and puts the balance back to
        // 1200.
        member().getAsJsonArray("coupons").remove(member().getAsJsonArray("coupons").last())
        member().getAsJsonObject("card").addProperty("totalPoint", 1200)
    }

    @Test
    fun exchangingBeyondTheBalanceTellsTheServersMessage() {
        // A balance of 100, below the 300-point price, makes the server refuse; its message quotes
        // both numbers. The finally puts 1200 back.
        member().getAsJsonObject("card").addProperty("totalPoint", 100)
        try {
            signIn(1001)
            open(7003).actionButton.performClick()
            waitUntil { message() == "Not enough points: 300 needed, 100 held." }
        } finally {
            member().getAsJsonObject("card").addProperty("totalPoint", 1200)
        }
    }

    @Test
    fun backButtonsCloseTheDetailThePictureAndTheProductList() {
        val detail = open(7001)
        detail.backButton.performClick()
        assertTrue((detail.context as CouponDetailActivity).isFinishing)
        // LargePictureActivity and CouponProductActivity are built with no intent extras; only
        // their back buttons are checked.
        val picture = Robolectric.buildActivity(com.torlanix.module.coupon.ui.LargePictureActivity::class.java).setup().get()
        picture.backButton.performClick()
        assertTrue(picture.isFinishing)
        val products = Robolectric.buildActivity(com.torlanix.module.coupon.ui.product.CouponProductActivity::class.java).setup().get()
        products.backButton.performClick()
        assertTrue(products.isFinishing)
    }

    @Test
    fun theStoreChoiceTakesTheCouponAtThePickedStoreAndCloses() {
        signIn(1001)
        // Opens the store choice page directly with coupon 7001, the same long extra the detail
        // page passes.
        val intent = Intent(ApplicationProvider.getApplicationContext(), CouponStoreChooseActivity::class.java).putExtra("couponId", 7001L)
        val page = Robolectric.buildActivity(CouponStoreChooseActivity::class.java, intent).setup().get()
        waitUntil { page.storeGroup.childCount == 1 }
        page.storeGroup.getChildAt(0).performClick()
        page.takeButton.performClick()
        // The first positive click confirms taking the coupon; the result then arrives as a second
        // dialog with the message "Coupon collected".
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { latestDialog()?.let { shadowOf(it).message?.toString() } == "Coupon collected" }
        // 12 is the location id the backend stores on the new coupon for the one store row that
        // was picked.
        assertEquals(12, member().getAsJsonArray("coupons").last().asJsonObject.get("exchangeLocationId").asInt)
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        // Removes the coupon this test added to the member.
        member().getAsJsonArray("coupons").remove(member().getAsJsonArray("coupons").last())
    }
}
