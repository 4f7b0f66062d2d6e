package model

import java.math.BigDecimal

/**
 * A sale page in the member's favourite (trace) list. The delete coroutines know it by [id] and
 * [title], the launcher by [salePageId] and [name]: the same fields.
 */
data class TraceSalePageItem(
    val salePageId: Int?,
    val shopId: Int?,
    val name: String?,
    val price: BigDecimal?,
    val imageUrl: String?,
    val traceId: Int? = null,
    val category: String? = null,
) {
    val id: Int? get() = salePageId
    val title: String? get() = name
}
