package telremex

import salepage.list.SalePageOrderType

/** What a category's paged list asks for: its sort order, whether a filter is on, and the category. */
data class PagedListRequest(val orderType: SalePageOrderType?, val isFiltered: Boolean, val categoryId: Int)
