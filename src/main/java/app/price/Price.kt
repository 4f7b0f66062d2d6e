package app.price

import java.math.BigDecimal

/**
 * An amount in the shop's currency. [formatted] (also read as isFormatEnabled, isSymbolVisible,
 * and showCurrencySymbol by its callers) puts the currency symbol in [toString].
 */
class Price(
    private val format: CurrencyFormat,
    val value: BigDecimal,
    private val fractionDigits: Int,
) {
    var formatted = false
    var isFormatEnabled by ::formatted
    var isSymbolVisible by ::formatted
    var showCurrencySymbol by ::formatted
    var withSymbol by ::formatted
    var showBoundType by ::formatted

    override fun toString(): String = format.format(value, fractionDigits, formatted)
}
