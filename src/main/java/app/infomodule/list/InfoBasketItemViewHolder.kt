/*
 * Shows a basket row for a product detail item, with a picture, a title, a red current price and,
 * when it differs, a struck-through suggested price. The constructor looks up the four views once
 * and styles the two price views. bind then sets the picture, the title, the price text and the
 * suggested price's visibility on every call, so a reused row shows nothing left over from its
 * previous item.
 */
package app.infomodule.list

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import core.R as CoreR
import detailitems.ProductDetailItem
import list.ItemViewHolder
import infomodule.R
import app.price.Price as FormattedPrice
import app.price.PriceFormatHelper
import theme.ThemeManager
import app.util.ImageLoaderInstance

class InfoBasketItemViewHolder(view: View) : ItemViewHolder<ProductDetailItem>(view) {

    val pic: ImageView = itemView.findViewById(R.id.info_basket_list_item_pic)
    val text: TextView = itemView.findViewById(R.id.info_basket_list_item_text)
    val suggestPrice: TextView = itemView.findViewById(R.id.info_basket_list_item_suggest_price)
    val price: TextView = itemView.findViewById(R.id.info_basket_list_item_price)

    init {
        // The red comes from the core regular-red resource and is passed through
        // ThemeManager.resolveColor, so the final color depends on how the current theme resolves
        // it.
        price.setTextColor(
            ThemeManager.getInstance().resolveColor(itemView.resources.getColor(CoreR.color.cms_color_regularRed))
        )
        // Assigning flags replaces every paint flag with strike-through alone, which also clears
        // anti-aliasing, so the next line has to turn it back on.
        suggestPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        suggestPrice.paint.isAntiAlias = true
    }

    override fun bind(item: ProductDetailItem) {
        val data = item.data
        ImageLoaderInstance.getInstance(itemView.context).load(pic, "https:" + data.picUrl)
        val price = data.price
        val suggestPrice = data.suggestPrice
        // If either price is null, both price views are cleared so a recycled row does not keep
        // the texts it showed before.
        if (this.price != null &&
            this.suggestPrice != null &&
            price != null &&
            suggestPrice != null
        ) {
            // withSymbol is set before toString is called, so the formatted text is produced with
            // the symbol option on.
            val finalPrice: FormattedPrice = PriceFormatHelper.createPrice(price)
            finalPrice.withSymbol = true
            this.price.text = finalPrice.toString()
            // Compared by value regardless of scale, so 100 and 100.00 count as equal and the
            // struck-through price is hidden.
            if (price.compareTo(suggestPrice) == 0) {
                this.suggestPrice.visibility = View.INVISIBLE
            } else {
                val highPrice: FormattedPrice = PriceFormatHelper.createPrice(suggestPrice)
                highPrice.withSymbol = true
                this.suggestPrice.text = highPrice.toString()
                this.suggestPrice.visibility = View.VISIBLE
            }
        } else {
            this.price.text = ""
            this.suggestPrice.text = ""
            this.suggestPrice.visibility = View.INVISIBLE
        }
        // The title is set outside the price check, so it still shows when a price is missing.
        text.text = data.title
    }
}
