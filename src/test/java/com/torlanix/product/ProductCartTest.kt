/*
 * Exercises the product page's bottom-bar add-to-cart flow against the test backend's JSON state.
 * open() reaches the page the way the app does: MainActivity navigates, and the recorded intent
 * builds ProductPageActivity, whose controller is kept for recreation. picker() taps the bottom
 * button and returns the "TagSKU" dialog fragment, and choose() clicks a radio button whose view
 * id is the SKU id. Results are read back from the first member's "cart" and "backInStock" arrays
 * and from toasts and dialogs. Some tests edit the backend state after the page has loaded, so the
 * add request fails or is refused.
 */
package com.torlanix.product

import android.os.Looper
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import app.helper.LoginHelper
import com.torlanix.MainActivity
import com.torlanix.product.sku.ProductSKUDialogFragment
import navigation.ProductNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.AppTest

/** The product page's bottom bar adds to the cart: the SKU picker, a direct add, and pages not on sale. */
@RunWith(RobolectricTestRunner::class)
class ProductCartTest : AppTest() {
    /**
     * Assigned by every open() call, so recreate() in the rotation test acts on the most recently
     * opened page.
     */
    private lateinit var controller: ActivityController<ProductPageActivity>

    /**
     * Runs after each test so that no signed-in member carries over into the next one.
     */
    @After
    fun logOut() = LoginHelper.logout()

    /** The product page as a product card's tap opens it, once loaded. */
    private fun open(salePageId: Int): ProductPageActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ProductNavigator.of(salePageId, false).navigate(main, null)
        controller = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val page = controller.get()
        waitUntil { page.salePageWrapper != null }
        return page
    }

    private fun picker(page: ProductPageActivity): ProductSKUDialogFragment {
        // Idling after the fragment appears lets its dialog build the views that choose() looks up
        // by id.
        page.getBottomView().buttonView.performClick()
        waitUntil { page.supportFragmentManager.findFragmentByTag("TagSKU") != null }
        shadowOf(Looper.getMainLooper()).idle()
        return page.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment
    }

    private fun choose(picker: ProductSKUDialogFragment, skuId: Int): AlertDialog {
        val dialog = picker.dialog as AlertDialog
        // The picker's radio buttons use the SKU id as their view id, so 1303 selects that SKU's
        // row.
        dialog.findViewById<RadioButton>(skuId)!!.performClick()
        return dialog
    }

    /**
     * Reads the first member on each call, so it always reflects the latest writes from the app's
     * requests.
     */
    private fun member() = backend.state().getAsJsonArray("members")[0].asJsonObject

    @Test
    fun theSkuPickerAddsTheChosenSkuAndQuantity() {
        signIn(1001)
        val picker = picker(open(13))
        val dialog = choose(picker, 1303)
        assertEquals("L", dialog.findViewById<RadioButton>(1303)!!.text.toString())
        // Two plus taps leave the quantity field at "2", and that number is sent as qty.
        picker.qtyLayout.plusButton.performClick()
        picker.qtyLayout.plusButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", picker.qtyLayout.qtyView.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The "cart" key appears only once an add has reached the backend, so waiting for it
        // orders the assertion after the request.
        waitUntil { member().has("cart") }
        assertEquals("""[{"salePageId":13,"skuId":1303,"qty":2}]""", member().get("cart").toString())
        waitUntil { ShadowToast.getTextOfLatestToast() == "Added to cart" }
    }

    /** The picker recreated (rotation) lists the SKUs again and still adds the chosen one. */
    @Test
    fun theSkuPickerStillAddsAfterRotation() {
        signIn(1001)
        picker(open(13))
        // recreate() destroys and rebuilds the activity. The picker comes back under the same tag
        // and must list the SKUs again so that choose() can find 1303.
        val rotated = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = choose(rotated.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment, 1303)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { member().has("cart") }
        // With no plus taps the quantity stays 1.
        assertEquals("""[{"salePageId":13,"skuId":1303,"qty":1}]""", member().get("cart").toString())
    }

    @Test
    fun aSoldOutSkuSetsABackInStockAlert() {
        signIn(1001)
        val picker = picker(open(13))
        val dialog = choose(picker, 1302)
        // A sold-out SKU gets a "(sold out)" label, and choosing it turns the positive button into
        // a back-in-stock request instead of an add.
        assertEquals("M (sold out)", dialog.findViewById<RadioButton>(1302)!!.text.toString())
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Tell me when it is back", button.text.toString())
        button.performClick()
        waitUntil { member().has("backInStock") }
        assertEquals("""[{"salePageId":13,"skuId":1302}]""", member().get("backInStock").toString())
        // The alert request writes only "backInStock"; the cart stays absent.
        assertEquals(false, member().has("cart"))
    }

    @Test
    fun aOneSkuPageIsAddedDirectlyAndPagesNotOnSaleSayWhy() {
        signIn(1001)
        // Page 11 has a single SKU, so the bottom button adds SKU 1101 with qty 1 and no picker.
        open(11).getBottomView().buttonView.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Added to cart" }
        assertEquals("""[{"salePageId":11,"skuId":1101,"qty":1}]""", member().get("cart").toString())

        open(12).getBottomView().buttonView.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Sold out" }
        open(14).getBottomView().buttonView.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "This product is not on sale yet" }
        // Pages 12 and 14 only show a toast explaining why, so the cart still holds just the entry
        // from page 11.
        assertEquals(1, member().getAsJsonArray("cart").size())
    }

    @Test
    fun noChoiceAsksForOneAndASkuSoldOutMeanwhileIsRefused() {
        signIn(1001)
        val picker = picker(open(13))
        val dialog = picker.dialog as AlertDialog
        // Confirming with nothing chosen only shows a toast and sends no request.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Choose an option first.", ShadowToast.getTextOfLatestToast())

        choose(picker, 1301)
        // The first SKU's SellingQty is set to 0 after the picker has loaded, so the add is
        // refused when it is sent rather than when the picker is shown.
        backend.state().getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("salePages").getAsJsonObject("13")
            .getAsJsonArray("skuPropertySetList")[0].asJsonObject.addProperty("SellingQty", 0)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The refusal appears as a new dialog, so the wait ends once the latest dialog is no
        // longer the picker.
        waitUntil { ShadowDialog.getLatestDialog() != dialog }
        val message = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("This item is sold out.", message.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(false, member().has("cart"))
    }

    @Test
    fun aFailedAddSaysSo() {
        signIn(1001)
        val page = open(11)
        // Removing page 11 after it has loaded makes the add request fail, which brings up the
        // generic error dialog.
        backend.state().getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("salePages").remove("11")
        page.getBottomView().buttonView.performClick()
        waitUntil {
            // The latest dialog may not be an AlertDialog yet; the as? cast then gives null, and
            // the loop keeps waiting instead of throwing.
            val message = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)
            message?.text.toString() == "Something went wrong. Please try again."
        }
    }
}
