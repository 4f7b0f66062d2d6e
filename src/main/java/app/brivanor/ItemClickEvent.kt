package app.brivanor

import java.math.BigDecimal

/** One row of the loyalty point transactions: a tap opens [ids]' detail when it is a [TransactionType.Transaction]. */
class ItemClickEvent(
    @JvmField val ids: List<Long>,
    @JvmField val type: TransactionType,
    @JvmField val title: String?,
    @JvmField val shoppingCartCode: String?,
    @JvmField val points: BigDecimal,
    @JvmField val time: String?,
    @JvmField val description: String?,
)
