/*
 * Checks how prices appear in the shop's currency, using the app's formatter setup.
 * PriceFormatHelper rewrites prices inside free text and reports the currency symbol.
 * PriceTextFormatter joins a points count with an optional cash part.
 * ProductInfoTitleAndPriceLayout shows a sale price and a suggested price, and shows the suggested
 * price only when it differs.
 */
package com.torlanix.product

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.price.PriceFormatHelper
import app.price.PriceTextFormatter
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout
import i5.ProductInfo
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shop's prices (TWD) as the app's start sets up the formatter. */
@RunWith(RobolectricTestRunner::class)
class PriceFormatTest {

    @Test
    fun pricesInTextAndWithPointsAreWrittenInTheShopsCurrency() {
        // Worked example: "NT$1200.4" loses its fraction and gains a thousands separator, giving
        // "NT$1,200". The space in "NT$ 35" is dropped.
        assertEquals("Now NT$1,200 or NT$35", PriceFormatHelper.reformatPrices("Now NT$1200.4 or NT$ 35"))
        assertEquals("NT$", PriceFormatHelper.getCurrencySymbol())
        assertEquals("1,500 points + NT$99", PriceTextFormatter.formatPriceText(1500, "%s points", BigDecimal(99)))
        // A zero cash part leaves only the points text, with no "+" suffix.
        assertEquals("20 points", PriceTextFormatter.formatPriceText(20, "%s points", BigDecimal.ZERO))
    }

    @Test
    fun titleAndPriceRowStrikesTheSuggestedPriceOnlyWhenItDiffers() {
        val row = ProductInfoTitleAndPriceLayout(ApplicationProvider.getApplicationContext(), null)
        row.setData(ProductInfo("Oolong tea", 42, BigDecimal(120), BigDecimal(150), null, "https://img/42.png"))
        assertEquals("NT$120", row.price.text.toString())
        assertEquals("NT$150", row.suggestPrice.text.toString())
        assertEquals(View.VISIBLE, row.suggestPrice.visibility)
        row.setData(ProductInfo("Oolong tea", 42, BigDecimal(120), BigDecimal(120), null, null))
        // With equal prices the suggested price becomes INVISIBLE rather than GONE, so it keeps
        // its place in the row's layout.
        assertEquals(View.INVISIBLE, row.suggestPrice.visibility)
        // The favourite button takes the salePageId from the ProductInfo that was set last.
        assertEquals(42, row.favoriteBtn!!.salePageId)
    }
}
