/*
 * Robolectric tests of the staff-board works list, opened from its link into
 * ContentFragmentHolderActivity. The view model's loads counter marks each finished load: 1 after
 * opening, and one more for each filter pick. A filter button opens a panel of radio options, one
 * per sale page a work is on. Picking an option or "All works" reloads the list and closes the
 * panel.
 */
package com.torlanix.ixrorix

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import ixrorix.ui.IxroRixFilterRadioButton
import ixrorix.ui.RadioGroupProvider
import link.LinkRouterHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class IxroRixListTest : AppTest() {
    /**
     * The link is executed on the application, so the started intent is read from the
     * application's shadow.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The staff-board list, opened from its link, its first answer shown. */
    private fun open(): IxroRixListFragment {
        LinkRouterHolder.handler!!.resolveUrl("https://shop.torlanix.com/catalog/collectionlist")!!.execute(app)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = holder.supportFragmentManager.fragments.filterIsInstance<IxroRixListFragment>().single()
        // Waits for the first load to finish, so the works and filters are in place when open
        // returns.
        waitUntil { list.listViewModel().loads == 1 }
        return list
    }

    private fun works(list: IxroRixListFragment) = (0 until list.worksView.childCount).map { (list.worksView.getChildAt(it) as TextView).text.toString() }

    private fun options(list: IxroRixListFragment): List<IxroRixFilterRadioButton> {
        // RadioGroupProvider finds the radio group inside filterLayout that holds the options.
        val group = RadioGroupProvider(list.filterLayout).invoke()
        return (0 until group.childCount).map { group.getChildAt(it) as IxroRixFilterRadioButton }
    }

    private fun panel(list: IxroRixListFragment) = list.requireView().findViewById<View>(R.id.ixrorix_filter_panel).visibility

    @Test
    fun theFilterButtonOpensTheFiltersAndAPickListsItsWorks() {
        val list = open()
        assertEquals(listOf("Styling the linen shirt", "A mug for cold mornings"), works(list))
        assertEquals(View.GONE, panel(list))

        list.requireView().findViewById<View>(R.id.ixrorix_filter_button).performClick()
        assertEquals(View.VISIBLE, panel(list))
        // one filter per sale page a work is on
        assertEquals(listOf("  Linen shirt", "  Knit hat", "  Thermal mug"), options(list).map { it.text.toString() })
        // Option 2 is the thermal mug, and only one work is on it, so the list narrows to that
        // work.
        options(list)[2].performClick()
        waitUntil { list.listViewModel().loads == 2 }
        assertEquals(listOf("A mug for cold mornings"), works(list))
        assertEquals(View.GONE, panel(list))

        // "All works" closes the panel and lists every work again
        list.requireView().findViewById<View>(R.id.ixrorix_filter_button).performClick()
        list.requireView().findViewById<View>(R.id.ixrorix_filter_all).performClick()
        waitUntil { list.listViewModel().loads == 3 }
        assertEquals(View.GONE, panel(list))
        // After "All works" both seeded works show again, at load 3.
        assertEquals(2, works(list).size)
    }

    @Test
    fun aShopWithoutWorksShowsTheEmptyViewAndNoFilters() {
        // Removing shop "1" from staffBoardWorks leaves the shop with no works, so the list is
        // empty and no options are built.
        backend.state().getAsJsonObject("staffBoardWorks").remove("1")
        val list = open()
        assertEquals(emptyList<String>(), works(list))
        assertEquals(View.VISIBLE, list.emptyView.visibility)
        assertEquals(0, options(list).size)
    }
}
