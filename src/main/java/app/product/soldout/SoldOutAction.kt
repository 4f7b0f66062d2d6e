package app.product.soldout

/** What a sold-out product card offers, by the backend's name for it. */
enum class SoldOutAction(val value: String) {
    OUT_OF_STOCK("OutOfStock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert");

    companion object {
        /** An unknown or missing name is plain out of stock. */
        fun from(value: String?): SoldOutAction = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: OUT_OF_STOCK
    }
}
