package com.torlanix.data.model.salepagev2info

/** How a sale page is reached: Hidden pages only by their code. */
enum class SalePageKindDef {
    Normal, Hidden;

    companion object {
        /** The kind named [value]; anything else is Normal. */
        @JvmStatic
        fun from(value: String?): SalePageKindDef = entries.firstOrNull { it.name == value } ?: Normal
    }
}
