package com.torlanix.data.model.salepagev2info

/** A sale page's status. */
enum class SalePageKindDef {
    Normal,
    Hidden,
    V1,
    V2;

    companion object {
        /** An unknown or missing status is Normal. */
        fun from(name: String?): SalePageKindDef = entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Normal
    }
}
