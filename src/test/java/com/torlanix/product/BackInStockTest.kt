/*
 * Exercises BackInStockHelper on the product page of sale page 13, which is started through
 * ProductNavigator from MainActivity. A signed-out member gets a login prompt. A signed-in member
 * adds an alert, sets a notification email through the helper's dialog and deletes the alert, and
 * each step is checked in the member's entry of backend.state().
 */
package com.torlanix.product

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.helper.LoginHelper
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import navigation.ProductNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.AppTest

/** Back-in-stock alerts on the product page's sold-out SKU (1302 of the linen shirt, page 13). */
@RunWith(RobolectricTestRunner::class)
class BackInStockTest : AppTest() {
    @After
    fun logOut() = LoginHelper.logout()

    private fun page(): ProductPageActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // navigate starts the product page from main, and that intent builds the activity.
        ProductNavigator.of(13, false).navigate(main, null)
        return Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * The member's alerts as JSON text, or null while the member has none stored.
     */
    private fun alerts() = backend.state().getAsJsonArray("members")[0].asJsonObject.getAsJsonArray("backInStock")?.toString()

    @Test
    fun signedOutMemberIsAskedToLogInFirst() {
        // With nobody signed in, the helper asks the member to log in instead of adding the alert.
        BackInStockHelper(page()).addBackInStock("13", "1302", null)
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Log in to get back-in-stock alerts.", prompt.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun alertIsAddedUpdatedWithACheckedEmailAndDeleted() {
        signIn(1001)
        val page = page()
        val helper = BackInStockHelper(page)
        var finished = false
        // The callback sets finished once the add completes, and the wait polls that flag.
        helper.addBackInStock("13", "1302") { finished = true }
        waitUntil { finished }
        assertEquals("""[{"salePageId":13,"skuId":1302}]""", alerts())

        helper.showBackInStockAlertDialog("13", "1302")
        // Runs the posted fragment transaction so the dialog fragment can be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("BackInStock") as DialogFragment
        val dialog = sheet.dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.back_in_stock_email_input)!!.setText("ada@")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // An address without a domain is refused on the field itself and the dialog stays open, so
        // the second try uses the same dialog.
        assertEquals("The format is wrong.", dialog.findViewById<EditText>(R.id.back_in_stock_email_input)!!.error.toString())
        dialog.findViewById<EditText>(R.id.back_in_stock_email_input)!!.setText("ada@example.com")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The email appears in the member's state once the request completes.
        waitUntil { backend.state().getAsJsonArray("members")[0].asJsonObject.has("backInStockEmail") }
        assertEquals("ada@example.com", backend.state().getAsJsonArray("members")[0].asJsonObject.get("backInStockEmail").asString)

        helper.deleteBackInStock("13", "1302", BackInStockFinishListener(page))
        waitUntil { ShadowToast.getTextOfLatestToast() == "The back-in-stock alert is removed." }
        // Deleting leaves an empty array instead of removing the key.
        assertTrue(alerts() == "[]")
    }
}
