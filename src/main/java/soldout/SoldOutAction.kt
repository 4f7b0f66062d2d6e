package soldout

/** What a sold-out sale page offers: the backend names it by the constant's name. */
enum class SoldOutAction {
    OUT_OF_STOCK, RESTOCK, NO_RESTOCK, BACK_IN_STOCK_ALERT;

    companion object {
        /** The action named [value]; an unknown or missing name is a plain OUT_OF_STOCK. */
        @JvmStatic
        fun from(value: String?): SoldOutAction = entries.firstOrNull { it.name == value } ?: OUT_OF_STOCK
    }
}
