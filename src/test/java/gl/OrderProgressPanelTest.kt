/*
 * Checks the order progress panel that MainActivity shows for a signed-in member's delivery order,
 * using the first member's first order in backend state. The first test reads the title, the step
 * rows and their colours, and follows the tracking link. It then gives the later steps a time and
 * refreshes, so the panel hides. The second test expands and closes the panel and checks that its
 * label opens customer service only while expanded. logOut strips those times again, so the
 * stamped steps never carry over.
 */
package gl

import android.view.View
import android.widget.TextView
import app.helper.LoginHelper
import com.google.gson.JsonObject
import com.torlanix.MainActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.web.WebViewWithControlsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class OrderProgressPanelTest : AppTest() {
    private fun steps() = backend.state().getAsJsonArray("members")[0].asJsonObject
        .getAsJsonArray("deliveryOrders")[0].asJsonObject.getAsJsonArray("steps")

    @After
    fun logOut() {
        LoginHelper.logout()
        // Removes the time from every step after the first two, undoing the first test's stamp
        // whatever order the tests run in.
        steps().drop(2).forEach { (it as JsonObject).remove("time") }
    }

    @Test
    fun mainScreenShowsTheDeliveryOrderInProgressUntilItIsDelivered() {
        // Maps the token to member 1001 in the backend sessions so the login is accepted.
        backend.state().getAsJsonObject("sessions").addProperty("token-gl", 1001)
        LoginHelper.login("token-gl")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val delegate = main.orderProgressDelegate
        val panel = delegate.binding
        // Also waits for the delegate's animation to end, so the texts and visibility read next
        // are final.
        waitUntil { panel.progressPanel.visibility == View.VISIBLE && !delegate.isAnimating }
        assertEquals(View.VISIBLE, panel.root.visibility)
        assertEquals("Order TG1001: Packed", panel.titleText.text.toString())
        assertEquals("Step 2 of 4", panel.descriptionText.text.toString())
        assertEquals("Estimated arrival", panel.statusText.text.toString())
        // One row per step; the current step is highlighted, the one after it greyed, the last has no arrow.
        val rows = (0 until panel.itemsContainer.childCount).map { panel.itemsContainer.getChildAt(it) }
        val status = rows.map { it.findViewById<TextView>(com.torlanix.R.id.order_progress_item_status) }
        assertEquals(listOf("Order received", "Packed", "Out for delivery", "Delivered"), status.map { it.text.toString() })
        // The row at index 1 is the current step and gets the highlight colour. The next row uses
        // the grey colour resource.
        assertEquals(0xFF142280.toInt(), status[1].currentTextColor)
        assertEquals(main.getColor(com.torlanix.R.color.cms_color_black_735), status[2].currentTextColor)
        // Only the last row hides its arrow.
        assertEquals(View.GONE, rows[3].findViewById<View>(com.torlanix.R.id.order_progress_item_arrow).visibility)

        panel.linkText.performClick()
        val opened = shadowOf(main).nextStartedActivity
        // The link opens a redirect activity whose args carry the web fragment path and the
        // order's tracking address in the bundle.
        val args = ContentRedirectActivityArgs.fromBundle(opened.extras!!)
        assertEquals(WebViewWithControlsFragment::class.java.name, args.path)
        assertEquals("https://shop.example/track/TG1001", args.bundle!!.getString("com.torlanix.extra.url"))

        // Delivered: the page's refresh reloads the panel, which goes away.
        steps().drop(2).forEach { (it as JsonObject).addProperty("time", 1767258000000) }
        main.refreshPage()
        waitUntil { panel.root.visibility == View.GONE }
    }

    @Test
    fun headerButtonExpandsAndClosesThePanelAndItsLabelOpensCustomerService() {
        // Each test maps its own token in the sessions, so the logins do not depend on each other.
        backend.state().getAsJsonObject("sessions").addProperty("token-gl2", 1001)
        LoginHelper.login("token-gl2")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val panel = main.orderProgressDelegate.binding
        waitUntil { panel.progressPanel.visibility == View.VISIBLE }
        assertEquals("Expand", panel.actionButton.text.toString())
        // Collapsed, the label is invisible but still takes its space.
        assertEquals(View.INVISIBLE, panel.actionText.visibility)

        panel.actionButton.performClick()
        assertEquals(View.VISIBLE, panel.contentView.visibility)
        assertEquals(View.GONE, panel.defaultView.visibility)
        assertEquals("Customer service", panel.actionText.text.toString())
        assertEquals("Close", panel.actionButton.text.toString())
        // While expanded, the label opens shop information on its customer service tab.
        panel.actionText.performClick()
        val args = ContentRedirectActivityArgs.fromBundle(shadowOf(main).nextStartedActivity.extras!!)
        assertEquals(ShopInformationTabFragment::class.java.name, args.path)
        assertEquals("shop_information_type_customer_service", args.bundle!!.getString("shop_information_default_tab"))

        panel.actionButton.performClick()
        assertEquals(View.VISIBLE, panel.progressPanel.visibility)
        assertEquals(View.GONE, panel.contentView.visibility)
        assertEquals("Expand", panel.actionButton.text.toString())
        // Once closed, the label starts nothing, so no activity is queued.
        panel.actionText.performClick()
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
