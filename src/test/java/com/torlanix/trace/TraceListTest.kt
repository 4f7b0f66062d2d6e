/*
 * Checks the favourites list for a signed-in member. Each test writes the member's traces into the
 * fake backend, signs in, and opens the favourites link from MainActivity. It then reads the
 * list's card titles. The tests cover reloading after a pause and resume, swipe-to-delete through
 * TraceItemTouchCallback with its analytics entry, and the empty view on a failed load. logOut
 * runs after every test so a signed-in member does not carry into the next.
 */
package com.torlanix.trace

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import app.helper.AnalyticsTracker
import app.helper.LoginHelper
import app.trace.sale.TraceItemTouchCallback
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.trace.pager.TraceListTabFragment
import link.LinkRouterHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class TraceListTest : AppTest() {
    /**
     * Kept as a field so a test can pause and resume the screen that open built.
     */
    private lateinit var screen: ActivityController<ContentFragmentHolderActivity>

    @After
    fun logOut() = LoginHelper.logout()

    /**
     * The first backend member, whose traces the tests write and read.
     */
    private fun member(): JsonObject = backend.state().getAsJsonArray("members")[0].asJsonObject

    /** The member with these favourites opens the favourites link from the main screen, as the app does. */
    private fun open(vararg traces: Int): TraceTelreMexFragment {
        // The traces are written before signing in, so the very first load already sees them.
        member().add("traces", JsonArray().apply { traces.forEach { add(it) } })
        signIn(1001)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The link resolves to a route that starts the holder activity, and its intent is then
        // read from the main activity's shadow.
        LinkRouterHolder.handler!!.resolveUrl("https://shop.torlanix.com/tracesalepagelist/tracesalepagelist")!!.execute(main)
        screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // Running pending transactions attaches the tab fragment and its child page before they
        // are looked up. single throws if there is not exactly one child.
        screen.get().supportFragmentManager.executePendingTransactions()
        val tabs = screen.get().supportFragmentManager.findFragmentById(R.id.content_frame) as TraceListTabFragment
        val page = tabs.childFragmentManager.fragments.single() as TraceTelreMexFragment
        // Returns once loading ends, whether the load gave items or failed.
        waitUntil { page.binding.loadingView.visibility == View.GONE }
        return page
    }

    private fun TraceTelreMexFragment.titles(): List<String> {
        // Waits until every adapter item has a laid-out row; otherwise the title list would come
        // back short.
        waitUntil { binding.listView.childCount == mAdapter.itemCount }
        return (0 until binding.listView.childCount).map { binding.listView.getChildAt(it).findViewById<TextView>(R.id.product_card_title).text.toString() }
    }

    /**
     * Calls the swipe callback directly with the adapter set, instead of dragging a row. The view
     * holder must already exist at that position.
     */
    private fun TraceTelreMexFragment.swipe(position: Int) =
        TraceItemTouchCallback().apply { adapter = mAdapter }
            .onSwiped(binding.listView.findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.START)

    @Test
    fun theFavouritesTabListsTheMembersFavouritesLatestFirstAndReloadsOnReturn() {
        val page = open(11, 13)
        assertEquals(listOf("Linen shirt", "Wool scarf"), page.titles())
        member().getAsJsonArray("traces").add(21)
        // Pausing and resuming the screen makes the page reload, which picks up trace 21 and shows
        // it first.
        screen.pause().resume()
        waitUntil { page.mAdapter.itemCount == 3 }
        assertEquals(listOf("Knit hat", "Linen shirt", "Wool scarf"), page.titles())
    }

    @Test
    fun swipingTheLastFavouriteDeletesItAndShowsTheEmptyView() {
        val page = open(22)
        // Waits for the row to be laid out, so findViewHolderForAdapterPosition(0) in swipe is not
        // null.
        page.titles()
        page.swipe(0)
        waitUntil { member().getAsJsonArray("traces").size() == 0 }
        waitUntil { page.binding.emptyView.visibility == View.VISIBLE }
        assertEquals(0, page.mAdapter.itemCount)
        // The last analytics entry's first value is the deleted salePageId, as a string.
        assertEquals("22", AnalyticsTracker.getInstance().sentItems.last()[0])
    }

    @Test
    fun aFailedLoadShowsTheEmptyView() {
        // Removing the shop's salePages makes the load fail. open still returns, since it waits
        // only for the loading view to go.
        backend.state().getAsJsonObject("shops").getAsJsonObject("1").remove("salePages")
        val page = open(11)
        assertEquals(View.VISIBLE, page.binding.emptyView.visibility)
    }
}
