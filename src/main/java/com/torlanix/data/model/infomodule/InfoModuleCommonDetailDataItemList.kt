package com.torlanix.data.model.infomodule

import java.math.BigDecimal

/** One product of an info module's detail data, as the web API gives it (picture paths without a scheme). */
class InfoModuleCommonDetailDataItemList(
    val salePageId: Int? = null,
    val title: String? = null,
    val picList: List<String>? = null,
    val picUrl: String? = null,
    val price: BigDecimal? = null,
    val suggestPrice: BigDecimal? = null,
)
