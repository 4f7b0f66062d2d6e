/*
 * Tests the coupon product list. It is reached from a collected gift coupon's Use on its detail
 * page, where it shows products, count, categories and a Collected state. Share sends a short link
 * that the backend maps to the coupon's detail page. An unknown coupon shows the empty views, and
 * the intent's auto-collect flag collects on open, then a second collect gets the server's
 * refusal.
 */
package com.torlanix.module.coupon

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.helper.LoginHelper
import com.google.gson.JsonParser
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class CouponProductTest : AppTest() {
    @After
    fun logout() = LoginHelper.logout()

    private fun member() = backend.state().getAsJsonArray("members")[0].asJsonObject

    /** The product list a signed-in member reaches from a collected gift coupon's "Use" on its detail page. */
    private fun openFromDetail(): CouponProductActivity {
        // Makes 7001 a coupon the member already holds, as 88100, before signing in, so the detail
        // page's action button reads "Use".
        member().getAsJsonArray("coupons").add(JsonParser.parseString("""{"couponId":7001,"memberCouponId":88100}"""))
        signIn(1001)
        val intent = Intent(ApplicationProvider.getApplicationContext(), CouponDetailActivity::class.java)
            .putExtra(CouponDetailActivity.EXTRA_COUPON_ID, 7001L)
        val detail = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get()
        waitUntil { detail.detailView.isCouponBound }
        assertEquals("Use", detail.detailView.actionButton.text.toString())
        detail.detailView.actionButton.performClick()
        val started = shadowOf(detail).nextStartedActivity
        val page = Robolectric.buildActivity(CouponProductActivity::class.java, started).setup().get()
        // Waits for both the product rows and the category text, since they may arrive separately.
        waitUntil { page.productList.childCount > 0 && page.categoryView.text.isNotEmpty() }
        return page
    }

    private fun texts(page: CouponProductActivity) =
        (0 until page.productList.childCount).map { (page.productList.getChildAt(it) as TextView).text.toString() }

    @Test
    fun aCollectedCouponsUseOpensItsProductsAndCategories() {
        val page = openFromDetail()
        assertEquals("Free tote with any order", page.nameView.text.toString())
        // Three products, in the order the page lists them.
        assertEquals(listOf("Wool scarf NT$390", "Thermal mug NT$250", "Linen shirt NT$880"), texts(page))
        assertEquals("3 products", page.countView.text.toString())
        assertEquals("Winter · Kitchen · Summer", page.categoryView.text.toString())
        assertEquals("Collected", page.actionButton.text.toString())
        assertEquals(View.GONE, page.errorView.visibility)
    }

    @Test
    fun shareSendsTheShortLinkOfTheCouponsPageToTheShareSheet() {
        val page = openFromDetail()
        page.shareButton.performClick()
        // peek does not remove the intent, so nextStartedActivity can still take it next.
        waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT; its EXTRA_TEXT is the coupon
        // name, a newline, then the short link.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.startsWith("Free tote with any order\nhttps://s.torlanix.com/"))
        // The part after the last slash is the key under which the backend stored the full link.
        val link = backend.state().getAsJsonObject("shortLinks").get(shared.substringAfterLast('/')).asString
        assertTrue(link, link.endsWith("/ecoupon/detail/7001"))
    }

    @Test
    fun aCouponTheShopDoesNotHaveShowsTheEmptyViewAndNoProducts() {
        // The arguments are the context, coupon 7999, 0, null and false; coupon 7999 is not in the
        // shop's data.
        val intent = CouponProductActivity.intent(ApplicationProvider.getApplicationContext(), 7999L, 0L, null, false)
        val page = Robolectric.buildActivity(CouponProductActivity::class.java, intent).setup().get()
        waitUntil { page.emptyView.visibility == View.VISIBLE && page.noProductView.visibility == View.VISIBLE }
        // Both empty views show, the count reads "0 products", and the error view stays hidden.
        assertEquals("0 products", page.countView.text.toString())
        assertEquals(View.GONE, page.errorView.visibility)
    }

    @Test
    fun autoCollectCollectsTheCouponAndASecondCollectTellsTheServersRefusal() {
        signIn(1001)
        // The same intent for coupon 7004, with the last argument true; the page collects the
        // coupon as it opens.
        val intent = CouponProductActivity.intent(ApplicationProvider.getApplicationContext(), 7004L, 0L, null, true)
        val page = Robolectric.buildActivity(CouponProductActivity::class.java, intent).setup().get()
        waitUntil { page.messageView.text.toString() == "Coupon collected" }
        assertTrue(member().getAsJsonArray("coupons").any { it.asJsonObject.get("couponId").asInt == 7004 })
        assertEquals("Collected", page.actionButton.text.toString())
        // The second collect goes through the presenter with the loaded coupon, which must not be
        // null by now, and gets the server's refusal as the message.
        page.presenter.collectCoupon(page.coupon!!)
        waitUntil { page.messageView.text.toString() == "You have already collected this coupon." }
    }
}
