/*
 * Shows a sale page as a title and price row inflated into itself. setData sets only the title,
 * and bindSalePage sets only the price and tap listener, so a full row needs both calls.
 */
package fe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.price.PriceFormatHelper
import com.torlanix.data.model.promotion.v3.SalePage
import ee.SalePageWrapper2
import kd.R

/** A promotion list's product row: title and price; a tap goes to the listener bound with it. */
class SalePageItemView(context: Context) : LinearLayout(context) {
    private val titleText: TextView
    private val priceText: TextView

    init {
        // Inflating with attachToRoot true puts the layout's views inside this view, which the
        // lookups below need.
        LayoutInflater.from(context).inflate(R.layout.promotion_salepage_item, this, true)
        titleText = findViewById(R.id.promotion_salepage_title)
        priceText = findViewById(R.id.promotion_salepage_price)
    }

    fun setData(wrapper: SalePageWrapper2) {
        titleText.text = wrapper.salePage.title
    }

    fun bindSalePage(salePage: SalePage, listener: View.OnClickListener) {
        priceText.text = PriceFormatHelper.createPrice(salePage.price).apply { isSymbolVisible = true }.toString()
        setOnClickListener(listener)
    }
}
