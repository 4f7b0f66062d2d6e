/*
 * Groups a sale page's related works and optional smart-tag data, both empty by default.
 */
package com.torlanix.product

import com.torlanix.data.model.salepage.SalePageSmartTagData
import k7.IxroRixWork

data class SalePageThirdPartyInfo(
    val ixroRixRelatedWorks: List<IxroRixWork> = emptyList(),
    val smartTagInfo: SalePageSmartTagData? = null,
)
