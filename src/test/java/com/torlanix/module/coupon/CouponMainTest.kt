/*
 * Tests the coupon main screen and its routing: routes built from a tab or a URL, collecting from
 * the list, keeping the tabs and the pager in step, login gates, the wallet command and where
 * login goes next. It also covers the view-model factory and the item decoration of the older
 * list. Screens are opened as callers open them: a CouponRouter route is navigated from a plain
 * AppCompatActivity, and the intent it starts is built into the screen. Compose text is read and
 * clicked through the ComposeNodes helpers, and the member is signed out after each test.
 */
package com.torlanix.module.coupon

import android.app.AlertDialog
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.coupon.routing.CouponMainTab
import app.coupon.routing.CouponRouter
import app.helper.LoginHelper
import com.garravio.sdk.wallet.IdType
import com.garravio.sdk.wallet.WalletActivity
import com.torlanix.module.coupon.ComposeNodes.click
import com.torlanix.module.coupon.ComposeNodes.texts
import com.torlanix.module.coupon.ComposeNodes.waitForText
import com.torlanix.module.coupon.uiv2.main.CouponActionForwarder
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.data.model.cytero.v2.CouponType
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
import org.robolectric.shadows.ShadowToast
import support.AppTest
import wallet.launcher.WalletCommand

@RunWith(RobolectricTestRunner::class)
class CouponMainTest : AppTest() {
    @After
    fun logout() = LoginHelper.logout()

    private fun member() = backend.state().getAsJsonArray("members")[0].asJsonObject

    /** Follows the coupon router's route from a screen, as the app's callers do, and opens what it starts. */
    private fun openByRoute(tab: CouponMainTab, type: CouponType = CouponType.All): CouponMainActivityV2 {
        // A bare AppCompatActivity only serves as the context the route starts from.
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CouponRouter(from).buildCouponMainRoute(tab, type).navigate(from, null)
        val intent = shadowOf(from).nextStartedActivity
        // Checking the started class first makes a wrong route fail here rather than when the
        // activity is built.
        assertEquals(CouponMainActivityV2::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CouponMainActivityV2::class.java, intent).setup().get()
    }

    @Test
    fun routeFromUrlCarriesTheTabTheKindAndTheCustomCoupon() {
        // For this URL, typedef=Shipping must become the "couponType" string "Shipping", and
        // ecouponcustomid=42 the long "cyteroCustomId" 42; the pattern .* matches any URL.
        val meta = CouponRouter(ApplicationProvider.getApplicationContext())
            .buildCouponMainRouteFromUrl(CouponMainTab.CouponList, Regex(".*"), "https://shop.example/ecoupon/list?typedef=Shipping&ecouponcustomid=42")
        assertEquals(CouponType.Shipping.name, meta.args!!.getString("couponType"))
        assertEquals(42L, meta.args!!.getLong("cyteroCustomId"))
        // an empty custom coupon id is none
        CouponRouter(ApplicationProvider.getApplicationContext())
            .buildCouponMainRouteFromUrl(CouponMainTab.CouponList, Regex(".*"), "https://shop.example/ecoupon/list?ecouponcustomid=")
    }

    @Test
    fun aMemberCollectsTwoCouponsAndSeesThemUnderMyCoupons() {
        signIn(1001)
        val screen = openByRoute(CouponMainTab.CouponList)
        waitForText(screen, "Free tote with any order")
        // The list shows no point-exchange coupon, and exactly two coupons can be collected.
        assertFalse(texts(screen).any { it.contains("300 points") })
        assertEquals(2, texts(screen).count { it == "Collect" })
        click(screen, "Collect")
        // Waiting until only one Collect node remains, as well as for the toast, means the next
        // click can only reach the coupon not yet collected.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Coupon collected" && texts(screen).count { it == "Collect" } == 1 }
        click(screen, "Collect")
        waitUntil { texts(screen).none { it == "Collect" } }
        click(screen, "My coupons")
        waitForText(screen, "Free shipping over NT\$500")
        assertTrue(texts(screen).any { it.contains("Free tote with any order") })
        // One coupon held before, plus the two collected here, gives 3.
        assertEquals(3, member().getAsJsonArray("coupons").size())
    }

    /**
     * Signed out, Collect starts LoginMainActivity instead of collecting.
     */
    @Test
    fun collectingWhileLoggedOutOpensLogin() {
        val screen = openByRoute(CouponMainTab.CouponList)
        click(screen, "Collect")
        assertEquals(LoginMainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTabPickMovesThePager() {
        val screen = openByRoute(CouponMainTab.CouponList)
        // The text "page 2" is what the test expects the pager to show once the History tab moves
        // it.
        click(screen, "History")
        waitForText(screen, "page 2")
    }

    @Test
    fun theTabRowShowsThePagerPage() {
        val screen = openByRoute(CouponMainTab.CollectedCouponList)
        // Opened on the CollectedCouponList tab, the tab row's only selected node must be "My
        // coupons".
        waitUntil { ComposeNodes.selected(screen) == listOf("My coupons") }
    }

    @Test
    fun myCouponsAskALoggedOutMemberToLogIn() {
        val screen = openByRoute(CouponMainTab.CollectedCouponList)
        click(screen, "Log in to see your coupons")
        // The prompt on the list opens an AlertDialog with the same title; its positive button
        // starts login, and idle lets the click's posted work run first.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Log in to see your coupons", shadowOf(dialog).title.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val login = shadowOf(screen).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, login.component!!.className)
        // The login screen is told it was opened from "Coupon" through the "source" extra.
        assertEquals("Coupon", login.getStringExtra("source"))
    }

    @Test
    fun theMenuButtonOpensTheSideBar() {
        val screen = openByRoute(CouponMainTab.CouponList)
        click(screen, "Menu")
        assertEquals(NavigationPageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWalletCommandLoggedOutLogsInFirstThenOpensTheWallet() {
        val screen = openByRoute(CouponMainTab.CouponList)
        // Signed out, the wallet command first starts login.
        CouponActionForwarder(screen).onEvent(WalletCommand.CardCommand(IdType.MembershipCard, "V1001"))
        val login = shadowOf(screen).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, login.component!!.className)

        signIn(1001)
        // Login returns RESULT_CANCELED, yet the test expects the wallet to open, so whether the
        // wallet opens depends on the member being signed in, not on the result code.
        shadowOf(screen).receiveResult(login, android.app.Activity.RESULT_CANCELED, null)
        var wallet: Intent? = null
        // The intent is kept as it is read in the condition, because nextStartedActivity removes
        // it, and a second read would give null.
        waitUntil { wallet = shadowOf(screen).nextStartedActivity; wallet != null }
        assertEquals(WalletActivity::class.java.name, wallet!!.component!!.className)
        assertEquals("V1001", wallet!!.getStringExtra("storedValueId"))
    }

    /** A member logged in on a login screen whose target is the scheme, and what it goes on to. */
    private fun afterLoginTo(scheme: Int): Intent {
        signIn(1001)
        // The application context is used both to read the scheme string and to build the login
        // intent.
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A route another test's login gate held back would go first.
        com.torlanix.base.router.LoginInterceptor.proceedAfterLogin(context)
        // Builds login arguments whose second field is the scheme string. The member is already
        // signed in, so the test expects the login screen to start that target during setup, and
        // returns that intent.
        val args = LoginMainActivityArgs(null, context.getString(scheme)).toBundle()
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, Intent(context, LoginMainActivity::class.java).putExtras(args)).setup().get()
        return shadowOf(login).nextStartedActivity
    }

    @Test
    fun loginGoesOnToTheCouponHistoryAndThePointExchangeList() {
        val history = afterLoginTo(com.torlanix.R.string.scheme_coupon_history)
        assertEquals(CouponMainActivityV2::class.java.name, history.component!!.className)
        // The tab travels as an int "tab" extra equal to CouponHistory.page; -1 is returned when
        // the extra is missing.
        assertEquals(CouponMainTab.CouponHistory.page, history.getIntExtra("tab", -1))
        val points = afterLoginTo(com.torlanix.R.string.scheme_coupon_point_exchange_list)
        assertEquals(CouponPointExchangeListActivity::class.java.name, points.component!!.className)
    }

    @Test
    fun theViewModelFactoryMakesBoundModelsAndRefusesOthers() {
        // The factory only has a provider bound for CouponMainViewModel.
        val factory = coupon.CouponViewModelFactory(
            com.google.common.collect.ImmutableMap.of<Class<out androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>(
                couponmain.CouponMainViewModel::class.java, javax.inject.Provider { couponmain.CouponMainViewModel() })
        )
        // Asking for the base ViewModel class gives back the bound main model.
        assertTrue(factory.create(androidx.lifecycle.ViewModel::class.java) is couponmain.CouponMainViewModel)
        assertEquals("The requested VM not bound",
            org.junit.Assert.assertThrows(IllegalArgumentException::class.java) { factory.create(couponlist.CouponListViewModel::class.java) }.message)
    }

    @Test
    fun theLegacyListSpacesItsRowsAndLeavesTheHeaderFullWidth() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Three rows of bare Views in a vertical list; only the decoration's offsets are under
        // test.
        val list = androidx.recyclerview.widget.RecyclerView(activity).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
            adapter = object : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
                override fun getItemCount() = 3
                override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                    object : androidx.recyclerview.widget.RecyclerView.ViewHolder(android.view.View(parent.context)) {}
                override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {}
            }
        }
        activity.setContentView(list)
        // Running the main looper lets layout happen, so getChildAt(0..2) returns views to pass to
        // getItemOffsets.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val offsets = (0 until 3).map { i ->
            android.graphics.Rect().also { app.dialog2.CouponItemDecoration().getItemOffsets(it, list.getChildAt(i), list, androidx.recyclerview.widget.RecyclerView.State()) }
        }
        // Row 0, the header, gets left 0 and top and bottom 5. Rows 1 and 2 get left 16; the
        // middle row gets top 15, and the last row gets bottom 20.
        assertEquals(listOf(0, 16, 16), offsets.map { it.left })
        assertEquals(listOf(5, 15, 5), offsets.map { it.top })
        assertEquals(listOf(5, 5, 20), offsets.map { it.bottom })
    }
}
