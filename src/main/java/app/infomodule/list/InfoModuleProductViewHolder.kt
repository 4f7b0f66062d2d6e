/*
 * Fills a ProductCardAddToCartView from a product detail item. It first hands the tracking
 * category to the card, then picks an add-to-cart mode by matching that category against three
 * string resources. Finally it builds a ProductCardEntity from the item's data. productView and
 * trackingCategory are assigned from outside and must be set before bind runs, because bind
 * asserts both with !!.
 */
package app.infomodule.list

import android.view.View
import addcartmode.AlbumAddShoppingCartMode
import addcartmode.ArticleAddShoppingCartMode
import addcartmode.VideoAddShoppingCartMode
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.module.infomodule.ui.detail.InfoDetailCallbacks
import core.R
import list.ItemViewHolder as DetailItemViewHolder
import detailitems.ProductDetailItem
import app.product.cart.ProductCardEntity
import app.product.cart.ProductCardAddToCartView
import app.product.date.SellingStartDate
import java.math.BigDecimal

class InfoModuleProductViewHolder(view: View) : DetailItemViewHolder<ProductDetailItem>(view) {

    var trackingCategory: String? = null
    var listener: InfoDetailCallbacks.Listener? = null
    var productView: ProductCardAddToCartView? = null
    /**
     * lateinit, so reading this before the first bind throws.
     */
    lateinit var infoModuleData: InfoModuleCommonDetailDataItemList

    override fun bind(item: ProductDetailItem) {
        infoModuleData = item.data

        productView!!.setTracking(trackingCategory!!)

        // The category is compared with resource strings at runtime. A category that matches none
        // of the three leaves the card's mode as it already was.
        when (trackingCategory) {
            itemView.context.getString(R.string.ga_data_category_favorite_infomodule_article) ->
                productView!!.setAddShoppingCartMode(ArticleAddShoppingCartMode())
            itemView.context.getString(R.string.ga_data_category_favorite_infomodule_album) ->
                productView!!.setAddShoppingCartMode(AlbumAddShoppingCartMode())
            itemView.context.getString(R.string.ga_data_category_favorite_infomodule_video) ->
                productView!!.setAddShoppingCartMode(VideoAddShoppingCartMode())
        }
        // A missing title becomes "", missing prices become zero, and each picture path gets
        // "https:" in front. salePageId must be non-null, or the !! throws.
        productView!!.setup(
            ProductCardEntity(
                infoModuleData.salePageId!!,
                infoModuleData.title ?: "",
                infoModuleData.picList?.map { "https:$it" } ?: emptyList(),
                "https:" + infoModuleData.picUrl,
                infoModuleData.price ?: BigDecimal.ZERO,
                infoModuleData.suggestPrice ?: BigDecimal.ZERO,
                PriceDisplayType.Price,
                BigDecimal.ZERO,
                0,
                emptyList(),
                false,
                false,
                true,
                false,
                SellingStartDate(0L)
            )
        )
    }
}
