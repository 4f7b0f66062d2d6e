package app.price

import android.widget.TextView
import java.math.BigDecimal

/** Writes a card's price and its suggested (list) price, the latter only when it is higher. */
class PriceRenderer(private val priceView: TextView, private val suggestPriceView: TextView) {
    fun render(price: BigDecimal, suggestPrice: BigDecimal) {
        priceView.text = format(price)
        suggestPriceView.text = if (suggestPrice > price) format(suggestPrice) else ""
    }

    private fun format(value: BigDecimal): String = PriceFormatHelper.createPrice(value).apply { isSymbolVisible = true }.toString()
}
