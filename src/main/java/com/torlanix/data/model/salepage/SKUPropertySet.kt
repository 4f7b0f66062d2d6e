package com.torlanix.data.model.salepage

import java.math.BigDecimal

/** One SKU of a sale page: its id and price. */
class SKUPropertySet(@JvmField val SaleProductSKUId: Int, @JvmField val Price: BigDecimal? = null)
