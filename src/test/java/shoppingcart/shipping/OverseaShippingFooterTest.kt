/*
 * Inflates the oversea shipping footer layout and exercises it through its update and
 * click-handler objects, each invoked directly. These cover the total payment line, the area
 * summary with its detail link, the area list, and an area pick from the sheet. A counter and a
 * captured pair record what the footer's callbacks receive.
 */
package shoppingcart.shipping

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shippingarea.ShippingArea
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class OverseaShippingFooterTest {
    @Test
    fun footerShowsTheTotalAndItsSheetPicksAnArea() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val footer = OverseaShippingFooter(LayoutInflater.from(activity).inflate(cartres.R.layout.shopping_cart_oversea_footer, null))
        // The colour is an ARGB int; with false as the last argument, the area name is still set
        // but its text stays INVISIBLE, as checked next.
        footer.updateTotalPayment(0xFF00AA00.toInt(), "Japan", BigDecimal(1234), false)
        assertEquals("Japan", footer.shippingAreaText.text.toString())
        assertEquals(View.INVISIBLE, footer.shippingAreaText.visibility)
        // The total 1234 must appear with a grouping separator, as 1,234; on failure, the
        // assertion message is the actual text.
        assertTrue(footer.totalPaymentText.text.toString(), footer.totalPaymentText.text.contains("1,234"))

        val areas = listOf(ShippingArea(3L, "Japan", 2), ShippingArea(4L, "Korea", 1))
        var details = 0
        footer.shippingView.dialogHandler = OverseaShippingView.DialogHandler { details++ }
        ShippingFooterUpdate(footer.shippingView, areas, true).invoke()
        assertEquals("Japan", footer.shippingView.titleText.text.toString())
        footer.shippingView.detailLink.performClick()
        assertEquals(1, details)
        ShippingAreaListUpdate(footer.shippingView, areas).invoke()
        // After the area list update, the detail link is hidden.
        assertEquals(View.GONE, footer.shippingView.detailLink.visibility)

        var picked: Pair<Long?, Int?>? = null
        // The sheet is made visible by hand, so the pick can be seen to close it.
        footer.sheetDialog.visibility = View.VISIBLE
        ShippingItemClickHandler(footer) { id, sortOrder -> picked = id to sortOrder }.invoke(areas[1])
        // Korea, the second area, is reported as its id 4 and its sort order 1.
        assertEquals(4L to 1, picked)
        assertEquals(View.GONE, footer.sheetDialog.visibility)
        SetIconDownText(footer).invoke()
        assertEquals("Collapse", footer.openSheetIcon.text.toString())
    }
}
