package com.torlanix.data.model.salepagegroup

import com.torlanix.graphql.api.Android_smartTagDataQuery

/** The group a sale page belongs to. */
data class SalePageGroup(val groupCode: String, val title: String) {
    companion object {
        /** No group, or one without a code, gives null. */
        fun fromBff(group: Android_smartTagDataQuery.SalePageGroup?): SalePageGroup? =
            group?.groupCode?.let { SalePageGroup(it, group.title ?: "") }
    }
}
