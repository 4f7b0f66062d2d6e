package app.product.date

import java.util.Date

/** When a sale page starts selling, in epoch milliseconds. */
data class SellingStartDate(val timeMillis: Long) {
    constructor(date: Date) : this(date.time)
}
