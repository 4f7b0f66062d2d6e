package app.priceutil

import app.account.AccountConfig

/** The shop currencies' display settings, by ISO currency code. */
object CouponExchangeUtils {
    /** How a currency's amounts are written: digits after the separator, symbol and separators. */
    class CurrencySetting(
        private val fractionDigits: Int,
        private val currencySymbol: String,
        private val decimalSeparator: String?,
        private val groupingSeparator: String?,
    ) {
        fun fractionDigits(): Int = fractionDigits
        fun currencySymbol(): String = currencySymbol
        fun decimalSeparator(): String? = decimalSeparator
        fun groupingSeparator(): String? = groupingSeparator
    }

    /** The currencies whose amounts [app.price.PriceFormatHelper.reformatPrices] finds in texts; others use the JDK's symbol. */
    @JvmStatic
    fun getCurrencySetting(currencyCode: String): CurrencySetting = when (currencyCode) {
        "TWD" -> CurrencySetting(0, "NT$", ".", ",")
        "HKD" -> CurrencySetting(0, "HK$", ".", ",")
        "MYR" -> CurrencySetting(2, "RM", ".", ",")
        else -> java.util.Currency.getInstance(currencyCode).let {
            CurrencySetting(it.defaultFractionDigits.coerceAtLeast(0), it.symbol, ".", ",")
        }
    }

    /** The digits after the separator that the account's prices show in [currencyCode]. */
    @JvmStatic
    fun getPriceSetting(config: AccountConfig, currencyCode: String): Int =
        getCurrencySetting(currencyCode).fractionDigits()
}
