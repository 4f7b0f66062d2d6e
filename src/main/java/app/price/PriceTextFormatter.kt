/*
 * Builds display text for a point amount and a price through PriceFormatHelper, choosing one of
 * three forms. For example, with point 1500, pointText "%s pts" and a non-zero price, the result
 * is "1,500 pts + " followed by the formatted price.
 */
package app.price

import java.math.BigDecimal
import java.text.DecimalFormat

object PriceTextFormatter {
    @JvmStatic
    fun formatPriceText(point: Int, pointText: String, price: BigDecimal): String {
        // With no points, only the formatted price is returned.
        return if (point == 0) {
            val priceString = PriceFormatHelper.createPrice(price)
            priceString.formatted = true
            priceString.toString()
        } else if (price.compareTo(BigDecimal.ZERO) == 0) {
            String.format(
                pointText,
                point
            )
        } else {
            val pointFomral = DecimalFormat("#,###").format(point)
            val formatPoint = String.format(pointText, pointFomral)
            val priceString = PriceFormatHelper.createPrice(price)
            priceString.formatted = true
            "$formatPoint + $priceString"
        }
    }
}
