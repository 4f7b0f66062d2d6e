package product

import com.torlanix.data.model.salepagegroup.SalePageGroup
import java.math.BigDecimal

/** What a product card shows of one product. */
data class ProductInfo(
    val salePageId: Int,
    val title: String,
    val price: BigDecimal,
    val priceRule: PriceRule?,
    val imageData: ProductImageData,
    val favoriteState: FavoriteState,
    val showAddToCart: Boolean,
    val isRestricted: Boolean,
    val salePageGroup: SalePageGroup?,
) {
    data class FavoriteState(val visible: Boolean, val checked: Boolean, val isNeedToShowNotify: Boolean = false)

    /** A promotion price that replaces the card's price. */
    class PriceRule(private val promotionPrice: BigDecimal) {
        fun applyTo(price: BigDecimal): BigDecimal = promotionPrice.min(price)
    }
}
