package app.product.date

import com.torlanix.data.model.gson.TorlanixDate

/** When a product goes on sale, in epoch milliseconds; 0 when the backend gives none. */
data class SellingStartDate(val timeMillis: Long) {
    constructor(date: TorlanixDate) : this(date.time)
}
