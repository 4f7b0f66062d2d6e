package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/** How a product card shows its price, as the backend names it. In the shape of Apollo 2's enum types. */
enum class PriceDisplayType(override val rawValue: String) : EnumValue {
    PRICE("Price"),
    PAIRS_POINTS("PairsPoints"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PriceDisplayType = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
