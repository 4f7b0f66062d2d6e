/*
 * Exercises the PX service pages opened by pxPage against the fake backend. It checks each page's
 * product list, its empty view, the tap on a product card and the share button. Each test waits
 * for the paged adapter list to fill, then reads salePageIds from its product items. Some tests
 * change backend.state() to make a later range fail, or read it back to resolve a stored short
 * link. The chooser and the product page are read from the holder activity's shadow as started
 * intents.
 */
package com.torlanix.px.telremex

import android.content.Intent
import android.os.Looper
import android.view.View
import com.torlanix.product.ProductPageActivity
import evnenex.TelreMexItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class PxServiceListTest : AppTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Keeps only the product entries of the adapter's paged list, in list order, and maps them to
     * their salePageIds. A null list gives an empty list, so waitUntil can poll this before the
     * first load lands.
     */
    private fun PxTelreMexFragment.products() =
        adapter.currentList.orEmpty().filterIsInstance<TelreMexItem.ProductItem>().map { it.productCardEntity.salePageId }

    @Test
    fun eachServicePageListsItsSalePagesAndAnEmptyServiceShowsTheEmptyView() {
        val (holder, page) = pxPage()
        // The safe calls turn a missing page or an unloaded list into a false check, so the wait
        // simply keeps polling.
        waitUntil { page.shownPage()?.products()?.size == 4 }
        val delivery = page.shownPage()!!
        assertEquals(setOf(11, 13, 21, 22), delivery.products().toSet())
        assertEquals(View.GONE, delivery.emptyView.visibility)
        assertEquals(View.GONE, delivery.binding.progressBar.visibility)

        // a card's tap opens its product page
        val list = delivery.binding.recyclerView
        // The RecyclerView has no window here, so it is measured and laid out at 480 by 800 by
        // hand; without this, child 0 would not exist to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.getChildAt(0).performClick()
        val product = shadowOf(holder).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, product.component!!.className)
        // The product page must receive the first card's salePageId. The default 0 makes the check
        // fail if the extra is missing.
        assertEquals(delivery.products()[0], product.getIntExtra("salePageId", 0))

        // the pickup service has no sale pages: its empty view shows
        page.selectPosition(1)
        // Waits for both the switch to pickup and its empty view, since the page changes before
        // its load finishes.
        waitUntil { page.shownPage()?.serviceId == "pickup" && page.shownPage()!!.emptyView.visibility == View.VISIBLE }
        assertEquals("No products here yet.", page.shownPage()!!.emptyView.titleView.text.toString())
        assertTrue(page.shownPage()!!.products().isEmpty())
    }

    @Test
    fun aFailedLaterRangeShowsTheEmptyView() {
        val (_, page) = pxPage()
        waitUntil { page.shownPage()?.products()?.size == 4 }
        val delivery = page.shownPage()!!
        assertEquals(4, delivery.adapter.currentList!!.size)
        // the backend fails the next range's call
        backend.state().getAsJsonObject("serviceSalePages").addProperty("delivery", "broken")
        // Position 3 is the last loaded item, so touching it asks the paged list for the range
        // after it.
        delivery.adapter.currentList!!.loadAround(3)
        waitUntil { delivery.emptyView.visibility == View.VISIBLE }
    }

    @Test
    fun theShareButtonOffersTheShownServicesShortLink() {
        val (holder, page) = pxPage()
        // Sharing needs a selected service, so the tap waits until one is set.
        waitUntil { page.viewModel.selectedService != null }
        page.shareButton.performClick()
        waitUntil { shadowOf(holder).peekNextStartedActivity() != null }
        val chooser = shadowOf(holder).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text ends with the short code. The backend's shortLinks map must resolve that
        // code to the delivery page.
        val code = text.substringAfterLast('/')
        assertEquals("https://www.torlanix.com/px/delivery", backend.state().getAsJsonObject("shortLinks").get(code).asString)
        assertEquals(false, page.progressBarDialog.isShowing)
        // a second tap offers its link once, not once per tap so far
        page.shareButton.performClick()
        waitUntil { shadowOf(holder).peekNextStartedActivity() != null }
        shadowOf(holder).nextStartedActivity
        // After one started activity is consumed nothing else is queued, so the second tap started
        // exactly one chooser.
        assertNull(shadowOf(holder).peekNextStartedActivity())
    }
}
