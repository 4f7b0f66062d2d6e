package com.torlanix.data.model.salepage

import java.math.BigDecimal

/** One page of a category's sale pages, sorted and filtered by the backend. */
class CategorySalePageList(val returnCode: String? = null, val message: String? = null, val data: Data? = null) {
    class Data(val totalCount: Int = 0, val categoryName: String? = null, val salePageList: List<Item> = emptyList())
    class Item(
        val salePageId: Int = 0,
        val title: String? = null,
        val picUrl: String? = null,
        val price: BigDecimal? = null,
        val suggestPrice: BigDecimal? = null,
        val isSoldOut: Boolean = false,
    )
}
