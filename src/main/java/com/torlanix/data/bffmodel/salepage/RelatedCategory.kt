package com.torlanix.data.bffmodel.salepage

import java.io.Serializable

/** A shop category a sale page is listed in. */
data class RelatedCategory(val categoryId: Int, val categoryName: String) : Serializable
