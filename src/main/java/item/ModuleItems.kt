package item

import java.math.BigDecimal

/** A product of a product module's data. */
class ProductItem(
    val salePageId: Int? = null,
    val salePageCode: String? = null,
    val statusDef: String? = null,
    val title: String? = null,
    val imgUrl: String? = null,
    val price: BigDecimal? = null,
    val suggestPrice: BigDecimal? = null,
    val isRestricted: Boolean? = null,
)

/** A promotion of an activity module's data. */
class ActivityItem(val title: String? = null, val imgUrl: String? = null, val linkUrl: String? = null)
