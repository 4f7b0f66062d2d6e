package com.torlanix.product

import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery

/** A sale page's SKUs' quantities for sale. */
class IAvailableQtyDataType(private val sellingQty: List<Android_salePage_realtime_infoQuery.SellingQty>) {
    /** What can be bought in all: the sum over the SKUs. */
    fun availableQuantity(): Int = sellingQty.sumOf { it.qty ?: 0 }
}
