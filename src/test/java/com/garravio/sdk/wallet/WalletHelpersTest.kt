/*
 * Checks the wallet's currency formatting, date parsing and index helpers, and the pay-code QR
 * generator, against fixed inputs.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.QrCodeImageContinuation
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet's shared helpers. */
@RunWith(RobolectricTestRunner::class)
class WalletHelpersTest {
    @Test
    fun amountsDatesAndIndexes() {
        // HKD amounts are in minor units, so 123456 shows as 1,234.56. TWD 1500 shows as 1,500
        // with no decimals, and fromCode accepts lower case.
        assertEquals("HK$1,234.56", formatCurrency(123456, Currency.HKD))
        assertEquals("NT$1,500", formatCurrency(1500, Currency.fromCode("twd")))
        assertEquals(1767323045000L, "2026-01-02T03:04:05Z".parseIsoDate()!!.time)
        // Only the Z form parses; a string with an offset gives null.
        assertNull("2026-01-02T03:04:05+08:00".parseIsoDate())
        assertEquals(1, arrayListOf("a", "b").findIndex { it == "b" })
        // A miss in a non-empty list gives 0; only the empty list gives null.
        assertEquals(0, arrayListOf("a", "b").findIndex { it == "c" })
        assertNull(arrayListOf<String>().findIndex { true })
    }

    @Test
    fun payCodeImage() {
        val code = Ref.ObjectRef<String>().apply { element = "PC123456" }
        // The image is 512 pixels wide and the code reference keeps its value; an empty code gives
        // no image.
        val image = QrCodeImageContinuation("PC123456", code).generate()!!
        assertEquals(512, image.width)
        assertEquals("PC123456", code.element)
        val empty = Ref.ObjectRef<String>().apply { element = "" }
        assertNull(QrCodeImageContinuation("", empty).generate())
    }
}
