package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/** Which page the smart tags are asked for. In the shape of Apollo 2's enum types. */
enum class SmartTagPageType(override val rawValue: String) : EnumValue {
    TAGCATEGORY("TagCategory"),
    SALEPAGE("SalePage"),
}
