package com.torlanix.data.model.salepagegroup

/** The group (e.g. colours of one product) a sale page belongs to. */
class SalePageGroup(val groupCode: String = "", val salePageIds: List<Int> = emptyList())
