/*
 * Checks what the product page's first and second screens show and where their rows lead. open()
 * builds ProductPageActivity from the intent that MainActivity's navigation records. texts() and
 * find() walk the view tree depth-first to collect or locate text, and click() idles the main
 * looper so that dialogs and fragment changes settle. firstScreen() waits until the first screen's
 * fragment shows the title "Linen shirt", so it suits page 13. The tests cover the offers,
 * delivery and details rows, the age-restriction overlay, and the staff-board work and store-stock
 * rows, which depend on a stored preference.
 */
package com.torlanix.product

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torlanix.MainActivity
import navigation.ProductNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ProductPageScreensTest : AppTest() {

    private fun open(salePageId: Int): ProductPageActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ProductNavigator.of(salePageId, false).navigate(main, null)
        return Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Only TextView leaves contribute; other non-group views add nothing, and the order follows
     * child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView in depth-first order whose whole text equals text, or null when
     * none matches.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(view: View?) {
        view!!.performClick()
        // Idling runs the work the click posts, such as showing a dialog or committing a fragment,
        // before the next assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun firstScreen(page: ProductPageActivity): View {
        // The first screen is filled only after the sale page loads, so the wait checks that the
        // title text is present rather than just the fragment's view.
        waitUntil { page.firstScreenFragment?.view?.let { find(it, "Linen shirt") } != null }
        return page.firstScreenFragment!!.requireView()
    }

    @Test
    fun firstScreenShowsTitlePriceTagsDescriptionsAndTheActiveOffers() {
        val page = open(13)
        val shown = texts(firstScreen(page))
        // Passing shown as the message prints every collected text if the assertion fails.
        assertTrue(shown.toString(), shown.containsAll(listOf("Linen shirt", "• Pure linen", "• Machine washable", "Offers (2)")))
        assertTrue(shown.contains("NT$880"))
        assertEquals("https://img.example/shirt-front.png", page.toolbarImageUrl)
        // The two active offers are joined on one line with a separator.
        assertTrue(shown.contains("Gift with purchase  ·  Free shipping over NT$1,000"))
        assertEquals(View.GONE, page.getLoadingView().visibility)
        assertEquals(View.GONE, page.overlayView.visibility)
        assertEquals("Add to cart", page.getBottomView().buttonView.text.toString())
    }

    @Test
    fun offersDeliveryAndDetailsRowsOpenTheirDialogsAndTheSecondScreen() {
        val page = open(13)
        click(find(firstScreen(page), "Offers (2)"))
        val offers = ShadowDialog.getLatestDialog()
        // Gifts come first, then the promotion still running; the ended one is not offered.
        assertEquals(listOf("Gift", "Linen pouch", "Buy 2, save 10%"), texts(offers.window!!.decorView).filter { it.isNotEmpty() })
        // The text view is not what takes the click; its parent row does. Clicking it closes the
        // offers dialog and opens a detail dialog.
        click(find(offers.window!!.decorView, "Linen pouch")!!.parent as View)
        val detail = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(!offers.isShowing)
        assertEquals("Linen pouch ×5", detail.findViewById<TextView>(android.R.id.message)!!.text.toString())
        detail.dismiss()

        click(find(firstScreen(page), "Delivery"))
        val delivery: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Delivery", "Home delivery"), texts(delivery.window!!.decorView).filter { it.isNotEmpty() })
        delivery.dismiss()

        click(find(firstScreen(page), "Product details"))
        // The details row moves to the second screen, and its fragment fills in after a load,
        // hence the wait for one of its texts.
        waitUntil { page.secondScreenFragment?.view?.let { find(it, "• Made in Portugal") } != null }
        assertTrue(page.dragLayout.value.isSecondScreen)
        assertNotNull(find(page.secondScreenFragment!!.requireView(), "Ada ★★★★★ M\nCool on hot days."))
        // Back on the second screen returns to the first screen rather than finishing the page.
        page.onBackPressed()
        assertTrue(!page.dragLayout.value.isSecondScreen)
    }

    @Test
    fun ageRestrictedPageStaysCoveredUntilTheBuyerConfirmsTheirAge() {
        // Page 15 is age-restricted. The overlay covers the page until the dialog's positive
        // button is pressed, and confirming leaves the page open.
        val page = open(15)
        waitUntil { page.salePageWrapper != null }
        assertEquals(View.VISIBLE, page.overlayView.visibility)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(View.GONE, page.overlayView.visibility)
        assertTrue(!page.isFinishing)
    }

    @Test
    fun staffBoardWorkAndStoreStockRowsOpenTheWorkAndTheStoreStockQuery() {
        // The work row depends on this preference; commit() writes it synchronously before the
        // page is opened.
        config.AppConfig.preferences.prefs.edit().putBoolean("show.related.products", true).commit()
        val page = open(13)
        click(find(firstScreen(page), "Styling the linen shirt"))
        val work = shadowOf(page).nextStartedActivity
        assertEquals("https://${config.AppConfig.getDefaultHost()}/StaffBoard/Work/w7", work.dataString)
        // Opening a work also records an analytics event, a pair of event name and work id.
        assertEquals("StaffBoardRelated" to "w7", app.helper.AnalyticsTracker.getInstance().trackedEvents.last())

        click(find(firstScreen(page), "Stock in stores"))
        val stock = shadowOf(page).nextStartedActivity
        // Store stock opens a routed fragment: the route path goes in "path" and the sale page id
        // in the "bundle" extra.
        assertEquals("com.torlanix.base.router.args.StoreStockQueryFragment", stock.getStringExtra("path"))
        assertEquals(13, stock.getBundleExtra("bundle")!!.getInt("salePageId"))
    }

    @Test
    fun aPageWithoutWorksOrWithTheWorksQueryOffShowsNoWorkRow() {
        // With the preference unset, page 13 shows no work row. With it set, page 11 shows the
        // store-stock row but still no work row.
        assertEquals(null, find(firstScreen(open(13)), "Styling the linen shirt"))
        config.AppConfig.preferences.prefs.edit().putBoolean("show.related.products", true).commit()
        val page = open(11)
        waitUntil { page.firstScreenFragment?.view?.let { find(it, "Wool scarf") } != null }
        assertNotNull(find(page.firstScreenFragment!!.requireView(), "Stock in stores"))
        assertEquals(null, find(page.firstScreenFragment!!.requireView(), "Styling the linen shirt"))
    }
}
