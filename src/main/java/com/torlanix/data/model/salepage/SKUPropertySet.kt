package com.torlanix.data.model.salepage

import java.math.BigDecimal

/** One SKU of a sale page: its id, price, option name (e.g. a size) and quantity for sale (unknown when null). */
class SKUPropertySet(
    @JvmField val SaleProductSKUId: Int,
    @JvmField val Price: BigDecimal? = null,
    @JvmField val PropertyNameSet: String? = null,
    @JvmField val SellingQty: Int? = null,
) : java.io.Serializable
