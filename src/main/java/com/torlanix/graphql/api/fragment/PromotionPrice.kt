package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/** A promotion's price for a product. In the shape of Apollo 2's fragment classes. */
data class PromotionPrice(val label: String?, val price: Double?) {
    constructor(reader: ResponseReader) : this(reader.readString(LABEL), reader.readDouble(PRICE))

    companion object {
        const val FRAGMENT_DEFINITION = "fragment promotionPrice on PromotionPrice { label price }"
        private val LABEL = ResponseField.forString("label", "label", null, true, null)
        private val PRICE = ResponseField.forDouble("price", "price", null, true, null)
    }
}
