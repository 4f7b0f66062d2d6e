/*
 * Opens the PX page the way the router does and checks its two service tabs. It covers the pager's
 * item count, the title for each tab, and selection through the drop-down header and through
 * PxShopMainFragmentAction. It also checks that the load actions set requestedPart on the page
 * they were built with. pxPage is internal so that PxServiceListTest in the same package can open
 * the page the same way.
 */
package com.torlanix.px.telremex

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.px.main.PxShopMainFragmentAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

/** The PX page as the router opens it. */
internal fun pxPage(): Pair<ContentFragmentHolderActivity, PxTelreMexMainFragment> {
    // A started MainActivity is the context the route navigates from. navigate starts the holder
    // activity, whose intent the next line reads back from the shadow.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    RouteFactory.build("com.torlanix.base.router.args.PxTelreMexMainFragment").navigate(main)
    val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    // Idling lets the fragment commit and the pager's first page attach before the fragment is
    // looked up by its container id.
    shadowOf(Looper.getMainLooper()).idle()
    return holder to holder.supportFragmentManager.findFragmentById(R.id.content_frame) as PxTelreMexMainFragment
}

@RunWith(RobolectricTestRunner::class)
class PxTabsTest : AppTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val PxTelreMexMainFragment.tabTitle: String
        get() = requireActivity().findViewById<TextView>(R.id.title).text.toString()

    /** The service page the pager shows. */
    private val PxTelreMexMainFragment.shownPage: PxTelreMexFragment
        get() = childFragmentManager.fragments.filterIsInstance<PxTelreMexFragment>().first { it.isResumed }

    @Test
    fun theServiceTabsShowTheirPagesAndTheirClicksAct() {
        val (_, page) = pxPage()
        assertEquals(2, page.pager.adapter!!.itemCount)
        assertEquals("Home delivery", page.tabTitle)
        assertEquals("delivery", page.shownPage.serviceId)

        // the drop-down's row chooses the other service
        page.binding.tabView.binding.header.performClick()
        idle()
        // The drop-down's first child holds the rows, and row 1 is the second service.
        val rows = (page.binding.tabView.binding.dropDownContent as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
        rows.getChildAt(1).performClick()
        idle()
        assertEquals(1, page.pager.currentItem)
        assertEquals("Store pickup", page.tabTitle)
        // Choosing a row also collapses the drop-down.
        assertEquals(View.GONE, page.binding.tabView.binding.dropDownContent.visibility)

        // a page's load requests reach it
        val pickup = page.shownPage
        // Each action is built with the pickup page. requestedPart moves to 2 and then back to 1,
        // showing each request reaches that page.
        PxTelreMexLoadSecondAction(pickup).invoke()
        idle()
        assertEquals(2, pickup.requestedPart)
        PxTelreMexLoadFirstAction(pickup).invoke()
        idle()
        assertEquals(1, pickup.requestedPart)
    }

    @Test
    fun theShopTabActionSelectsItsTab() {
        val (_, page) = pxPage()
        // Position 1 selects the pickup tab, with the same outcome as choosing its drop-down row.
        PxShopMainFragmentAction(page, 1).invoke()
        idle()
        assertEquals(1, page.pager.currentItem)
        assertEquals("Store pickup", page.tabTitle)
        assertEquals("pickup", page.shownPage.serviceId)
    }
}
