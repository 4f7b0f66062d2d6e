/*
 * Drives SalePageLoader with Shown, a view that records one string per call, so the tests check
 * the order of loading, hide and content calls. Sale page 21 is given regular periods in the
 * backend, and the loader is asked for pages 11, 21 and 99. A signed-in member then adds one page
 * to the cart successfully and tries sold-out page 12. The finally block removes the backend edit
 * and logs out, so other tests see the original state.
 */
package app.salepage

import com.google.gson.JsonParser
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import itemview.ItemClickEvent
import itemview.ItemViewType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class SalePageLoaderTest : AppTest() {
    /** What the loader showed, in order. */
    private class Shown : SalePageView {
        /**
         * Only some view methods record a call; showCount, showError and showLegacyCount add
         * nothing, so the expected counts leave them out.
         */
        val calls = ArrayList<String>()
        override fun hideLoading() { calls.add("hide") }
        override fun showAddToCart(itemViewType: ItemViewType, count: Int) { calls.add("added $count") }
        override fun showCount(count: Int) {}
        override fun showEmpty() { calls.add("empty") }
        override fun showError(returnCode: ReturnCode?) {}
        override fun showLegacyCount(count: Int, min: Int, max: Int) {}
        override fun showLoading() { calls.add("loading") }
        override fun showMessage(message: String) { calls.add("message $message") }
        override fun showRegularOrder(order: SalePageRegularOrder?, wrapper: SalePageWrapper, type: ItemViewType, list: List<*>) {
            calls.add("regular ${wrapper.title} $list")
        }
        /**
         * The trailing flag is true when the wrapper carries real-time data.
         */
        override fun showSalePage(wrapper: SalePageWrapper, type: ItemViewType) { calls.add("page ${wrapper.title} ${wrapper.realTimeData != null}") }
    }

    @Test
    fun loadsInfoWithLiveDataAndRegularTermsThenAddsToCartOrSaysWhyNot() {
        val page21 = backend.state().getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("salePages").getAsJsonObject("21")
        // The periods appear in the regular-order entry as the list's text, "[7, 14]".
        page21.add("regularPeriods", JsonParser.parseString("[7, 14]"))
        try {
            val view = Shown()
            val loader = SalePageLoader(SalePagePresenter(), view, ItemClickEvent())
            loader.load(11)
            // Each load adds three calls, loading, hide and one content call, so the totals are 3,
            // 6 and 9.
            waitUntil { view.calls.size == 3 }
            assertEquals(listOf("loading", "hide", "page Wool scarf true"), view.calls)
            loader.load(21)
            waitUntil { view.calls.size == 6 }
            // Index 5 is the content call of the second load.
            assertEquals("regular Knit hat [7, 14]", view.calls[5])
            loader.load(99)
            waitUntil { view.calls.size == 9 }
            // Page 99 is not in the backend, so the content call is empty.
            assertEquals(listOf("loading", "hide", "empty"), view.calls.takeLast(3))

            signIn(1001)
            // Adds one unit of sku 2101 of the presenter's current sale page; "added 1" echoes the
            // count.
            loader.addToCart(loader.presenter.salePage, 2101, 1)
            // 9 + 3 = 12.
            waitUntil { view.calls.size == 12 }
            assertEquals(listOf("loading", "added 1", "hide"), view.calls.takeLast(3))
            // a sold-out page: the backend's message, then the loading ends
            loader.addToCart(SalePageWrapper(salePageId = 12, title = "Thermal mug"), 1201, 1)
            // 12 + 3 = 15.
            waitUntil { view.calls.size == 15 }
            assertEquals(listOf("loading", "message This product can't be bought now.", "hide"), view.calls.takeLast(3))
        } finally {
            // Undoes the backend edit and the sign-in, even if an assertion failed.
            page21.remove("regularPeriods")
            app.helper.LoginHelper.logout()
        }
    }
}
