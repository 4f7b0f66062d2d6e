/*
 * Checks a shipping coupon's detail rows and the rule formatter's threshold text. The first test
 * reads every TextView in detailItems in order; headings alternate with their values, and the
 * footer is expected hidden. The second test calls buildThresholdText with different argument sets
 * to show which condition decides the text.
 */
package cytero.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import dialogs.CouponRuleTextFormatter
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class ShippingCouponDetailTest : AppTest() {

    @Test
    fun aShippingCouponShowsItsThresholdCapShippingMethodAndUseRange() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CouponDetailActivity::class.java)
            .putExtra(CouponDetailActivity.EXTRA_COUPON_ID, 7004L)
        val view = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get().detailView
        waitUntil { view.isCouponBound }
        // Every child of detailItems is cast to TextView, so any other kind of child would throw
        // here.
        val items = (0 until view.detailItems.childCount).map { (view.detailItems.getChildAt(it) as TextView).text.toString() }
        assertEquals(
            listOf("Rules", "Spend NT$500\nUp to NT$60 off", "Shipping method", "Home delivery", "Where to use", "Online shop",
                "Where to use", "Shipping fees of online orders"),
            items,
        )
        assertEquals(View.GONE, view.footerView.visibility)
    }

    @Test
    fun thresholdTextPrefersThePriceThenPiecesThenAssignedThenNoMinimum() {
        val f = CouponRuleTextFormatter(ApplicationProvider.getApplicationContext())
        // With a price in the last argument, the price text wins, and the second flag adds the
        // selected-products part.
        assertEquals("Spend NT$1,000 on selected products", f.buildThresholdText(true, true, 3, true, BigDecimal(1000)))
        // With no price, a count of 3 in the third argument gives the item-count text.
        assertEquals("Buy 3 items", f.buildThresholdText(false, false, 3, true, null))
        // A count of 0 falls through to the selected-products text, since the second argument is
        // true.
        assertEquals("Selected products only", f.buildThresholdText(false, true, 0, true, null))
        // A null count with nothing else set gives the no-minimum text.
        assertEquals("No minimum spend", f.buildThresholdText(false, false, null, true, null))
        // A count of -1 with the fourth argument false gives an empty string.
        assertEquals("", f.buildThresholdText(false, false, -1, false, null))
    }
}
