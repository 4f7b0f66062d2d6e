/*
 * Opens category lists through ActivityNavigator and the holder activity, as the app routes them.
 * It checks what TelreMexFragment shows for data in the backend state: the header, the
 * sub-category tabs, the total count, paging at the end of the list, the recommendation row and an
 * error dialog when the backend refuses a page. The first test adds 40 sale pages to the backend
 * state before opening the list, so that more than one page exists.
 */
package telremex

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.category.TelreMexFragment
import navigator.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class TelreMexListTest : AppTest() {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Executing the navigator only records an intent on the application. The holder activity is
     * built from that intent, and single() requires it to hold exactly one list fragment.
     */
    private fun openCategory(id: Int): TelreMexFragment {
        ActivityNavigator.forFragment(TelreMexFragment::class.java).apply {
            extras = Bundle().apply { putInt(TelreMexFragment.EXTRA_CATEGORY_ID, id) }
        }.execute(app)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<TelreMexFragment>().single()
    }

    @Test
    fun aCategoryShowsItsHeaderAndSubCategoryTabsAndLoadsItsNextPageAtTheListsEnd() {
        val salePages = backend.state().getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("salePages")
        for (id in 100 until 140) {
            // Each copy of sale page 22 gets its own id and title; with the category's three pages
            // that makes 43, of which the first page shows 40.
            salePages.add("$id", salePages.getAsJsonObject("22").deepCopy().apply {
                addProperty("salePageId", id)
                addProperty("title", "Winter item $id")
                addProperty("soldCount", 0)
            })
        }
        val list = openCategory(5)
        waitUntil { list.adapter.items.size == 40 }
        // A first page of 40 out of 43 leaves the data source incomplete.
        assertEquals(false, list.presenter.dataSource.isComplete())
        assertEquals("Winter", list.titleText.text.toString())
        // Tabs are read in order as (text, selected) pairs; only the opened category's tab is
        // selected.
        assertEquals(listOf("Winter" to true, "Summer" to false), (0 until list.tabs.childCount).map {
            (list.tabs.getChildAt(it) as TextView).let { tab -> tab.text.toString() to tab.isSelected }
        })
        // The count is formatted from the category's full 43, not from the 40 loaded so far.
        assertEquals(app.getString(resources.R.string.telremex_count, 43), list.countText.text.toString())

        // the end of the list loads the next page, the last three
        list.requireView().findViewById<RecyclerView>(resources.R.id.telremex_list).scrollToPosition(39)
        waitUntil { list.adapter.items.size == 43 }
        // the page store holds every card by its sale page id, and no more are to come
        assertEquals(list.adapter.items.map { it.salePageId }.toSet(), list.presenter.dataSource.keys)
        assertEquals(true, list.presenter.dataSource.isComplete())
    }

    @Test
    fun theRecommendationRowShowsTheRecommendationBackEndsProductsAfterTheFirstLoad() {
        // The saved config names b1 as the recommendation source for this page, and the list asks
        // that source for products once its first load is done.
        ProductRecommendationConfigPrefs(app).saveConfig("""{"data":{"page":{"telreMex":{"placement":{"recommendationB":{"sourceInfo":{"sourceId":"b1"}}}}}}}""")
        val list = openCategory(5)
        waitUntil { list.adapter.recommendProducts.isNotEmpty() }
        // the shop's best sellers; the sold-out one (12) is left out
        assertEquals(listOf(21, 22, 11, 13, 15, 14), list.adapter.recommendProducts.map { it.salePageId })
        assertEquals(View.VISIBLE, list.recommendTitle.visibility)
        // The adapter counts the three sale pages plus the six recommended products.
        assertEquals(3 + 6, list.adapter.itemCount)
    }

    @Test
    fun aPageTheBackendRefusesShowsItsCodeAndEndsTheLoad() {
        val list = openCategory(5)
        waitUntil { list.adapter.items.size == 3 }
        // A minimum of 500 above a maximum of 100 gives a page request the backend refuses.
        list.presenter.onPriceFilterSelected("500", "100")
        // Waits for both the alert and the end of loading, so the empty state is checked only
        // after the failed load has wound up.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true && !list.presenter.isLoadingMore }
        // The dialog's message is the backend's error code as given.
        assertEquals("API0002", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(View.VISIBLE, list.emptyText.visibility)
    }
}
