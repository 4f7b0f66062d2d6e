package price

import android.widget.TextView
import java.math.BigDecimal
import java.text.DecimalFormat

/** Writes a price into a text view: grouped digits, with the currency in front when given. */
class PriceTextBinder(
    private val priceAmount: BigDecimal,
    private val priceText: TextView,
    private val currency: String?,
) {
    fun bind() {
        priceText.text = (currency ?: "") + DecimalFormat("#,##0.##").format(priceAmount)
    }
}
