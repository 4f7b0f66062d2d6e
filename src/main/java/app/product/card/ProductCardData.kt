package app.product.card

import app.product.date.SellingStartDate
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import java.math.BigDecimal

/** A product card's data as the product card query gives it. */
class ProductCardData(
    val salePageId: Int,
    val title: String?,
    val usePrimaryPic: Boolean,
    val primaryPicUrl: String?,
    val secondaryPicUrl: String?,
    val picList: List<String>?,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoint: Int,
    val displayTags: List<DisplayTagGroup>,
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val sellingStartDateTime: SellingStartDate,
    val soldOutActionType: String?,
    val sellingQty: Int?,
    val salePageGroup: SalePageGroup?,
    val pricePromotion: List<PricePromotion>,
    val isRestricted: Boolean,
)
