package com.torlanix.data.model.shoppingcart

/** The body of an add-to-cart call: which SKU of which sale page, how many, and its options. */
data class AddToShoppingCartRequest(
    val ShopId: Int,
    val SalePageId: Int,
    val SaleProductSKUId: Int,
    val Qty: Int,
    val OptionalTypeDef: String,
    val OptionalTypeId: Int,
    val IsShowSkuName: Boolean,
    val RegularOrderSetting: Any?,
)
