/*
 * Drives a point coupon's exchange at a store from its detail screen under Robolectric, using the
 * JSON state that backend.state() exposes. Before each test, coupon 7003 of shop 1 is made
 * offline-only and marked as needing a store choice. openStorePage signs member 1001 in, opens the
 * coupon's detail and taps its action button so a store-page fragment appears, and pickStore
 * follows the page's first store link and confirms the exchange. Each test then waits in exchanged
 * for the success dialog and checks either the member's points and held coupons in that state or
 * which screen the dialog's buttons start.
 */
package com.torlanix.module.coupon

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import androidx.test.core.app.ApplicationProvider
import app.helper.LoginHelper
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import support.AppTest
import java.net.URL

/** A point coupon for use at a store only is exchanged at the store picked on the store page. */
@RunWith(RobolectricTestRunner::class)
class CouponStoreExchangeTest : AppTest() {
    /**
     * Set by openStorePage; the recreate test replaces detail with the recreated instance so that
     * later checks read the live activity.
     */
    private lateinit var detail: CouponDetailActivity
    private lateinit var controller: ActivityController<CouponDetailActivity>

    /**
     * Read fresh from the state on each call, so the assertions see what the app wrote after the
     * exchange.
     */
    private fun member() = backend.state().getAsJsonArray("members")[0].asJsonObject

    /**
     * The latest framework AlertDialog shown, or null before any; both the confirm dialog and the
     * result dialog are reached through it.
     */
    private fun latestDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * Runs the main looper's queued tasks, which clicks and fragment transactions post rather than
     * run at once.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun offlineOnlyPointCoupon() {
        // first throws if shop 1 has no coupon 7003; the two properties are set on the state
        // object itself, so the coupon the app later fetches carries them.
        backend.state().getAsJsonObject("shops").getAsJsonObject("1").getAsJsonArray("coupons")
            .map { it.asJsonObject }.first { it.get("Id").asInt == 7003 }
            .apply { addProperty("IsOnline", false); addProperty("NeedsStoreChoice", true) }
    }

    @After
    fun logout() = LoginHelper.logout()

    /** The coupon's detail and its exchange button: the store page opens over it. */
    private fun openStorePage(): CouponSelectStoreWebViewFragment {
        // Signing in before the activity is built lets the detail load as member 1001.
        signIn(1001)
        val intent = Intent(ApplicationProvider.getApplicationContext(), CouponDetailActivity::class.java)
            .putExtra(CouponDetailActivity.EXTRA_COUPON_ID, 7003L)
        controller = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup()
        detail = controller.get()
        // The button is clicked only after the coupon is bound, so the click acts on the loaded
        // coupon.
        waitUntil { detail.detailView.isCouponBound }
        detail.detailView.actionButton.performClick()
        idle()
        // single throws unless exactly one fragment is attached, so a missing or doubled store
        // page fails here.
        return detail.supportFragmentManager.fragments.single() as CouponSelectStoreWebViewFragment
    }

    private fun request(url: Uri) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        // Reported as a user tap, the way following a link on the page would be.
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The page's first store is picked (its link followed), and the exchange there confirmed. */
    private fun pickStore(page: CouponSelectStoreWebViewFragment) {
        val pageUrl = page.currentUrl!!
        // Reads the store page's HTML through its URL, takes the first href and turns &amp; back
        // into &, so a link with several query parameters keeps all of them.
        val link = Regex("href=\"([^\"]+)\"").find(URL(pageUrl).readText())!!.groupValues[1].replace("&amp;", "&")
        // Resolves the link against the page URL, so a relative href becomes the full URL the web
        // view would follow.
        val picked = Uri.parse(URL(URL(pageUrl), link).toString())
        // true means the web view client takes the link itself and asks for confirmation, naming
        // the store and the 300 points, instead of loading it.
        assertTrue(shadowOf(page.getWebView()).webViewClient.shouldOverrideUrlLoading(page.getWebView()!!, request(picked)))
        assertEquals("Exchange 300 points for this coupon at Taipei Main Store?", shadowOf(latestDialog()).message.toString())
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Polls until the latest AlertDialog's title names the exchanged coupon; the safe call keeps
     * it polling while no dialog has been shown yet.
     */
    private fun exchanged() = waitUntil { latestDialog()?.let { shadowOf(it).title?.toString() } == "NT\$100 off for 300 points" }

    @Test
    fun theStorePicksExchangeThePointsThereAndLeadToTheCollectedCoupons() {
        pickStore(openStorePage())
        exchanged()
        // The card holds 900 once the exchange's 300 points are taken, and the newly held coupon
        // records store 12 and an offline take type.
        assertEquals(900, member().getAsJsonObject("card").get("totalPoint").asInt)
        val held = member().getAsJsonArray("coupons").last().asJsonObject
        assertEquals(12, held.get("exchangeLocationId").asInt)
        assertEquals("Offline", held.get("takeType").asString)
        assertEquals("Exchanged 300 points.", shadowOf(latestDialog()).message.toString())
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The result dialog's positive button leads to the collected coupons and closes the
        // detail.
        assertEquals(CouponMainActivityV2::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertTrue(detail.isFinishing)
    }

    /** The store page recreated (rotation) still exchanges the points at the picked store. */
    @Test
    fun aRecreatedStorePageStillExchanges() {
        openStorePage()
        // recreate destroys the activity and builds a new one whose fragment manager restores the
        // store page; idle lets the restore finish before the page is looked up again.
        detail = controller.recreate().get()
        idle()
        pickStore(detail.supportFragmentManager.fragments.single() as CouponSelectStoreWebViewFragment)
        exchanged()
        assertEquals(900, member().getAsJsonObject("card").get("totalPoint").asInt)
    }

    @Test
    fun viewCouponOpensTheExchangedCouponsDetail() {
        pickStore(openStorePage())
        exchanged()
        // The neutral button opens the detail of coupon 7003 again.
        latestDialog()!!.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, started.component!!.className)
        assertEquals(7003L, started.getLongExtra(CouponDetailActivity.EXTRA_COUPON_ID, 0))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun backToHomeOpensTheMainScreenAndClosesThePage() {
        pickStore(openStorePage())
        exchanged()
        // The negative button goes to the main screen.
        latestDialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(com.torlanix.MainActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun aSecondExchangeFromThePageIsRefusedWithTheServersMessage() {
        val page = openStorePage()
        pickStore(page)
        exchanged()
        // The success dialog is dismissed so that the next pick's confirm dialog becomes the
        // latest one.
        latestDialog()!!.dismiss()
        pickStore(page)
        // The refusal is read from the message view of the latest dialog of any kind; the points
        // stay at 900, and the page's second child view ends up hidden.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == "You have already exchanged points for this coupon." }
        assertEquals(900, member().getAsJsonObject("card").get("totalPoint").asInt)
        assertEquals(android.view.View.GONE, (page.view as android.view.ViewGroup).getChildAt(1).visibility)
    }

    @Test
    fun aStorePageThatFailsToLoadIsReloaded() {
        val page = openStorePage()
        val web = page.getWebView()!!
        // Reports a load failure for the page's current URL with no error object, which makes the
        // page offer a reload.
        shadowOf(web).webViewClient.onReceivedError(web, request(Uri.parse(page.currentUrl)), null)
        // Loading a blank page first means lastLoadedUrl matches currentUrl again only if the
        // reload really loads it.
        web.loadUrl("about:blank")
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(page.currentUrl, shadowOf(web).lastLoadedUrl)
        assertTrue(page.currentUrl!!.contains("coupon/selectStore.html?shopId=1&pointCouponId=9003"))
    }
}
