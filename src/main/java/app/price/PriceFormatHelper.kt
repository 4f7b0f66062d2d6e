/*
 * Holds one process-wide PriceFormatHelper, whose AccountConfig supplies the currency code. Each
 * static method fetches it through getInstance, which throws IllegalStateException until instance
 * has been assigned. createPrice builds a Price from the currency setting and price setting for
 * that code. getCurrencySymbol returns the symbol configured for that code. reformatPrices
 * rewrites NT$, RM and HK$ amounts found in text through createPrice.
 */
package app.price

import app.account.AccountConfig
import app.priceutil.CouponExchangeUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

/**
 * This a helper class for creating format with delivery the currency parameter.
 *
 */
class PriceFormatHelper(
    @JvmField val settings: AccountConfig
) {

    companion object {
        /**
         * This must be set before any static method is called, because every one of them goes
         * through getInstance.
         */
        @JvmField
        var instance: PriceFormatHelper? = null

        fun getInstance(): PriceFormatHelper {
            return instance ?: throw IllegalStateException(
                "PriceFormatHelper is not init yet." +
                    " Please invoke PriceFormatHelper.init()"
            )
        }

        @JvmStatic
        @JvmName("createPrice")
        fun createPrice(decimal: BigDecimal?): Price {
            val helper = getInstance()
            return Price(
                CurrencyFormat(
                    CouponExchangeUtils.getCurrencySetting(
                        helper.settings.currencyCode()
                    )
                ),
                if (decimal == null) {
                    // A null amount becomes zero, so createPrice never fails on missing input.
                    BigDecimal.ZERO
                } else {
                    decimal as BigDecimal
                },
                getInstance().settings.let {
                    CouponExchangeUtils.getPriceSetting(
                        it,
                        it.currencyCode()
                    )
                }
            )
        }

        @JvmStatic
        @JvmName("getCurrencySymbol")
        fun getCurrencySymbol(): String {
            val helper = getInstance()
            val setting =
                CouponExchangeUtils.getCurrencySetting(
                    helper.settings.currencyCode()
                )
            val currencyFormatter =
                NumberFormat.getCurrencyInstance() as DecimalFormat
            // Setting both the minimum and maximum to the currency's fraction digits fixes the
            // scale; for example, 2 digits makes the formatter show exactly two decimals.
            val localCurrency = setting.fractionDigits()
            currencyFormatter.minimumFractionDigits = localCurrency
            currencyFormatter.maximumFractionDigits = localCurrency
            val currencyFormatSymbols = DecimalFormatSymbols()
            val currencySymbol = setting.currencySymbol()
            val decimalSeparator = setting.decimalSeparator()
            val groupingSeparator = setting.groupingSeparator()
            currencyFormatSymbols.currencySymbol = currencySymbol
            currencyFormatSymbols.internationalCurrencySymbol = currencySymbol
            // Only the first character of each separator is used, and '.' and ',' are the defaults
            // when the setting gives null.
            currencyFormatSymbols.decimalSeparator =
                decimalSeparator?.get(0) ?: '.'
            currencyFormatSymbols.groupingSeparator =
                groupingSeparator?.get(0) ?: ','
            currencyFormatter.decimalFormatSymbols = currencyFormatSymbols
            currencyFormatter.negativePrefix =
                String.format("%s%s", "-", currencySymbol)
            currencyFormatter.negativeSuffix = ""
            currencyFormatter.roundingMode = RoundingMode.HALF_UP
            currencyFormatter.minimumFractionDigits
            val formatSymbol: DecimalFormatSymbols =
                currencyFormatter.decimalFormatSymbols
            // The symbol read back here is the one assigned from setting.currencySymbol() above.
            return formatSymbol.getCurrencySymbol()
        }

        /**
         * Method for reformatting prices inside a string, ie: "(some text) NT$300 (some text) NT$600 (some text)"
         * change prices with the formatted [Price]
         *
         * @param text is the String with prices inside
         * @return A String with the prices reformatted inside the text
         */
        @JvmStatic
        @JvmName("reformatPrices")
        fun reformatPrices(text: String?): String {
            // Null or empty input returns "", not the input.
            var newText = ""
            if (text != null && text.isNotEmpty()) {
                try {
                    // Group 1 is the currency prefix and group 2 is the amount, with an optional
                    // leading space and ending in a digit. For example, in "NT$1,200 off", group 2
                    // is "1,200".
                    val priceRegex = "(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])"
                    val pattern = Regex(priceRegex)
                    newText = pattern.replace(
                        text
                    ) { match: MatchResult ->
                        val priceMatched = match.groupValues[2]
                        // Commas are stripped before parsing, so "1,200" becomes 1200.0. Text such
                        // as "1.2.3" fails to parse, and the catch then returns the original text.
                        val pricedouble: Double = priceMatched.replace(",", "").toDouble()
                        val price = createPrice(BigDecimal.valueOf(pricedouble))
                        // formatted is set before toString so the replacement uses the formatted
                        // form of the Price.
                        price.formatted = true
                        price.toString()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    newText = text
                }
            }
            return newText
        }
    }
}
