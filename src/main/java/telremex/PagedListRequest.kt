package telremex

import pagequery.PageQueryOptions
import salepage.list.SalePageOrderType
import search.SearchParams

/**
 * What a paged sale-page list asks for: its sort order, whether a filter is on, and the category; a PX
 * service page's list (`app.salepage.setup`) also names its page type, search, cover margin, query
 * options, currency and service.
 */
data class PagedListRequest(
    val orderType: SalePageOrderType? = null,
    val isFiltered: Boolean = false,
    val categoryId: Int = 0,
    val pageType: Int = 0,
    val searchParams: SearchParams? = null,
    val coverImageMargin: Boolean = false,
    val queryOptions: PageQueryOptions? = null,
    val currency: String = "",
    val serviceId: String? = null,
)
