package com.torlanix.data.model.displaytag

import com.torlanix.graphql.api.fragment.DisplayTag

/** The texts of a product card's display tags that share a group, in the order given. */
data class DisplayTagGroup(val group: String, val texts: List<String>) {
    companion object {
        /** Groups the backend's tags; a missing list, or tags without text, give nothing. */
        fun fromBff(tags: List<DisplayTag>?): List<DisplayTagGroup> =
            tags.orEmpty().filter { it.text != null }
                .groupBy { it.group ?: "" }
                .map { (group, items) -> DisplayTagGroup(group, items.map { it.text!! }) }
    }
}
