/*
 * Checks that a shop whose feature toggles keep LegacyCouponList on routes the collected-coupons
 * tab to the older CouponMainActivity, where MyCouponFragment pages list the member's coupons as
 * CouponTicketView tickets. The toggle is put into shop 1's state and picked up by starting
 * WelcomePageActivity. The route is then built from a bare activity, and the intent it starts is
 * replayed to build the coupon screen. Tickets are found by walking the fragments' view trees, and
 * the test waits on their count because the pages fill only after loading.
 */
package com.torlanix.module.coupon

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.coupon.routing.CouponMainTab
import app.coupon.routing.CouponRouter
import app.helper.FeatureToggle
import app.helper.LoginHelper
import com.google.gson.JsonParser
import com.torlanix.WelcomePageActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.main.CouponMainActivity
import com.torlanix.module.coupon.ui.my.MyCouponFragment
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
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
class LegacyMyCouponTest : AppTest() {
    @After
    fun reset() {
        // Signing out and emptying the toggles keeps this test's member and LegacyCouponList from
        // reaching later tests.
        LoginHelper.logout()
        FeatureToggle.update(emptyMap())
    }

    /**
     * A depth-first walk that collects tickets in child order, which is the order the assertions
     * compare names in; a ticket's own children are not searched.
     */
    private fun tickets(view: View): List<CouponTicketView> = when (view) {
        is CouponTicketView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { tickets(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aShopKeepingTheLegacyPagesShowsTheMembersCouponsByScopeAndATicketOpensItsDetail() {
        val shop = backend.state().getAsJsonObject("shops").getAsJsonObject("1")
        shop.add("featureToggles", JsonParser.parseString("""{"LegacyCouponList":true}"""))
        val member = backend.state().getAsJsonArray("members")[0].asJsonObject
        // Gives member 1001 one more held coupon besides the ones already in the state.
        member.getAsJsonArray("coupons").add(JsonParser.parseString("""{"couponId":7004,"memberCouponId":88003}"""))
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        // The welcome screen starting its next activity is taken as the point where the toggles
        // are loaded, and the assertion that follows checks it.
        waitUntil { shadowOf(welcome).peekNextStartedActivity() != null }
        assertTrue(FeatureToggle.isEnabled("LegacyCouponList"))
        signIn(1001)

        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // navigate only starts an intent on from; that intent must name the legacy
        // CouponMainActivity and is then used to build the screen.
        CouponRouter(from).buildCouponMainRoute(CouponMainTab.CollectedCouponList).navigate(from, null)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(CouponMainActivity::class.java.name, intent.component!!.className)
        // visible() attaches the activity's window, so its pager and fragments come up as they
        // would on screen.
        val screen = Robolectric.buildActivity(CouponMainActivity::class.java, intent).setup().visible().get()

        // All coupons: the partner's voucher and the shipping coupon, in the member's order.
        waitUntil { screen.supportFragmentManager.fragments.any { it is MyCouponFragment && tickets(it.requireView()).size == 2 } }
        // More than one MyCouponFragment can be attached at once, so the all-coupons page is
        // picked by its two tickets.
        val all = screen.supportFragmentManager.fragments.first { it is MyCouponFragment && tickets(it.requireView()).size == 2 }
        val first = tickets(all.requireView())[0]
        assertEquals(listOf("Partner store voucher", "Free shipping over NT\$500"), tickets(all.requireView()).map { it.nameView.text.toString() })
        assertEquals("Stores", first.useRangeView.text.toString())
        assertEquals("Use now", first.button.text.toString())

        // Clicking the first ticket opens the detail of coupon 7002.
        first.performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(7002L, detail.getLongExtra(CouponDetailActivity.EXTRA_COUPON_ID, 0L))

        // The shop's own coupons leave the partner's out.
        screen.pager.currentItem = 1
        // Waits for the page whose ARG_SCOPE is CYTERO to show its single ticket before reading
        // it.
        waitUntil {
            screen.supportFragmentManager.fragments.any {
                it is MyCouponFragment && it.arguments?.getString(MyCouponFragment.ARG_SCOPE) == "CYTERO" && tickets(it.requireView()).size == 1
            }
        }
        val shopOnly = screen.supportFragmentManager.fragments.first { it is MyCouponFragment && it.arguments?.getString(MyCouponFragment.ARG_SCOPE) == "CYTERO" }
        assertEquals("Free shipping over NT\$500", tickets(shopOnly.requireView())[0].nameView.text.toString())
    }
}
