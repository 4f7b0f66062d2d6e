package com.torlanix.data.model.salepage

/** Whether a card shows a price, or a price paired with points. */
enum class PriceDisplayType(val rawValue: String) {
    Price("Price"),
    PairsPoints("PairsPoints");

    companion object {
        /** An unknown or missing name shows the plain price. */
        fun from(rawValue: String?): PriceDisplayType = entries.firstOrNull { it.rawValue == rawValue } ?: Price
    }
}
