/*
 * Formats an amount with one CurrencySetting's separators and symbol, rounding half up to exactly
 * fractionDigits digits and writing the minus sign before the symbol.
 */
package app.price

import app.priceutil.CouponExchangeUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/** Writes amounts of one currency: grouped digits, its separators, with or without its symbol. */
class CurrencyFormat(private val setting: CouponExchangeUtils.CurrencySetting) {
    fun format(value: BigDecimal, fractionDigits: Int, withSymbol: Boolean): String {
        val symbols = DecimalFormatSymbols().apply {
            // Only the first character of each separator string is used, and a null setting falls
            // back to '.' or ','.
            decimalSeparator = setting.decimalSeparator()?.get(0) ?: '.'
            groupingSeparator = setting.groupingSeparator()?.get(0) ?: ','
        }
        val number = DecimalFormat("#,##0", symbols).apply {
            minimumFractionDigits = fractionDigits
            maximumFractionDigits = fractionDigits
            roundingMode = RoundingMode.HALF_UP
        }.format(value.abs())
        // Only the magnitude was formatted, so the sign is added here: -1234.5 at zero digits with
        // NT$ gives -NT$1,235.
        val sign = if (value.signum() < 0) "-" else ""
        return if (withSymbol) sign + setting.currencySymbol() + number else sign + number
    }
}
