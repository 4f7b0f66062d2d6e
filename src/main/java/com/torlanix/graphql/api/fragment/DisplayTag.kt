package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/** A tag shown on a product card, in its group. In the shape of Apollo 2's fragment classes. */
data class DisplayTag(val group: String?, val text: String?) {
    constructor(reader: ResponseReader) : this(reader.readString(GROUP), reader.readString(TEXT))

    companion object {
        const val FRAGMENT_DEFINITION = "fragment displayTag on DisplayTag { group text }"
        private val GROUP = ResponseField.forString("group", "group", null, true, null)
        private val TEXT = ResponseField.forString("text", "text", null, true, null)
    }
}
