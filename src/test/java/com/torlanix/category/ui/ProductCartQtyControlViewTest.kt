/*
 * Checks ProductCartQtyControlView with a limit of 2. The third plus tap leaves the quantity at 2
 * and shows the over-selling alert, and two minus taps bring it from 2 to 0, which calls onQtyZero
 * and hides the view.
 */
package com.torlanix.category.ui

import android.app.AlertDialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ProductCartQtyControlViewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun plusStopsAtTheLimitWithAMessageAndMinusToZeroCollapses() {
        val view = ProductCartQtyControlView(activity).apply { maxQty = 2 }
        var zero = false
        view.onQtyZero = { zero = true }
        repeat(3) { view.binding.plusButton.performClick() }
        assertEquals("2", view.binding.qtyText.text.toString())
        val message = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(activity.getString(R.string.product_cart_qty_control_over_selling_qty_message), shadowOf(message).message)
        repeat(2) { view.binding.minusButton.performClick() }
        assertTrue(zero)
        assertEquals(View.GONE, view.visibility)
    }

    /**
     * Routes to Robolectric's shadow for AlertDialog so the test can read the dialog's message.
     */
    private fun shadowOf(dialog: AlertDialog) = org.robolectric.Shadows.shadowOf(dialog)
}
