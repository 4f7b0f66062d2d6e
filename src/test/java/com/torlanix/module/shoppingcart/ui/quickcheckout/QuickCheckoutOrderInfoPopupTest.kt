/*
 * Shows QuickCheckoutOrderInfoPopup over MainActivity for member 1001 and checks both the order it
 * fetches for the cart in backend.state() and what its pay button does. Before each test the
 * member's cart is given three lines and the member signs in. show() adds the popup synchronously
 * and waits until the view model has the order and the rows are drawn. The second test first
 * empties the cart, then edits it between fetch and payment to reach the blocked and changed-cart
 * paths.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import com.torlanix.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class QuickCheckoutOrderInfoPopupTest : AppTest() {

    /**
     * A depth-first list of every TextView's text, empty ones included, so a row's blank quantity
     * keeps its place in the list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens nested Bundles, so a value inside a routed fragment's arguments can be found
     * without knowing its key.
     */
    private fun values(bundle: android.os.Bundle): List<Any?> =
        bundle.keySet().flatMap { key -> bundle.get(key).let { if (it is android.os.Bundle) values(it) else listOf(it) } }

    private fun setCart(json: String) {
        // Replaces the member's whole cart; the popup sees the change only when it next fetches.
        backend.state().getAsJsonArray("members")[0].asJsonObject.add("cart", JsonParser.parseString(json))
    }

    @Before
    fun signInWithACart() {
        // Three lines: sale pages 11 and 21 once each, and sale page 12 twice.
        setCart("""[{"salePageId": 11, "skuId": 1101, "qty": 1}, {"salePageId": 21, "skuId": 2101, "qty": 1}, {"salePageId": 12, "skuId": 1201, "qty": 2}]""")
        signIn(1001)
    }

    @After
    fun signOut() = app.helper.LoginHelper.logout()

    private fun show(): Pair<MainActivity, QuickCheckoutOrderInfoPopup> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val popup = QuickCheckoutOrderInfoPopup.newInstance("cart-1", "FS-1", null)
        popup.show(main.supportFragmentManager, QuickCheckoutOrderInfoPopup.TAG)
        // Runs the show transaction now, so the popup's binding and view model exist before the
        // wait reads them.
        main.supportFragmentManager.executePendingTransactions()
        waitUntil { popup.viewModel.orderInfo != null && popup.binding.contentLayout.childCount > 0 }
        return main to popup
    }

    @Test
    fun popupShowsTheStandInsOrderAndItsPayButtonOpensThePaymentPage() {
        val (main, popup) = show()
        assertEquals("Ada Lin 0912345678\nTaipeiDa'an12 Heping Rd", popup.binding.receiverText.text.toString())
        // Each row gives name, quantity and price. The sold-out mug has a blank quantity and Sold
        // out in place of a price and is not counted, so the total is 2 items and 390 + 290 = 680
        // to pay.
        assertEquals(listOf("Wool scarf", "x1", "NT$390", "Knit hat", "x1", "NT$290", "Thermal mug", "", "Sold out"), texts(popup.binding.contentLayout))
        assertEquals("2 items", popup.binding.detailText.text.toString())
        assertEquals("Pay NT$680", popup.binding.priceText.text.toString())
        // The header stays hidden while nothing blocks checkout.
        assertEquals(View.GONE, popup.binding.headerLayout.root.visibility)

        popup.binding.priceText.performClick()
        var started: android.content.Intent? = null
        // Keeps the first started intent, because nextStartedActivity removes it once read.
        waitUntil { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        // The quick checkout's web page (a routed fragment, in its holder activity) with the payment URL.
        assertTrue(started!!.component!!.className.endsWith("ContentFragmentHolderActivity"))
        assertTrue(values(started!!.extras!!).contains("https://pay.torlanix.com/quick?member=1001&amount=680&payType=CreditCard"))
        // The popup is dismissed once the payment page starts.
        assertTrue(!popup.isAdded)
    }

    @Test
    fun anEmptyCartBlocksCheckoutWithTheOrdersMessageAndAChangedCartLeadsToTheCart() {
        setCart("[]")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val popup = QuickCheckoutOrderInfoPopup.newInstance("cart-1", null, null)
        popup.show(main.supportFragmentManager, QuickCheckoutOrderInfoPopup.TAG)
        main.supportFragmentManager.executePendingTransactions()
        // The empty cart is reported through checkoutBlockLiveData, shown in the header, and
        // disables the pay button.
        waitUntil { popup.viewModel.checkoutBlockLiveData.value != null }
        assertEquals(View.VISIBLE, popup.binding.headerLayout.root.visibility)
        assertEquals("Your cart has nothing to buy.", popup.binding.headerLayout.messageText.text.toString())
        assertTrue(!popup.binding.priceText.isEnabled)

        setCart("""[{"salePageId": 11, "skuId": 1101, "qty": 1}]""")
        val (other, changed) = show()
        // The quantity changes after the second popup has fetched its order, so paying finds the
        // cart changed and offers to go to the cart.
        setCart("""[{"salePageId": 11, "skuId": 1101, "qty": 3}]""")
        changed.binding.priceText.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("Your cart has changed. Please check it again.") } == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The shopping cart is started from the activity that holds this second popup.
        waitUntil { shadowOf(other).nextStartedActivity?.component?.className?.endsWith("ShoppingCartActivity") == true }
    }
}
