package com.torlanix.data.model.salepagev2info

import java.math.BigDecimal

/** A sale page as the backend's sale-page info gives it (the fields the cards read). */
class SalePageWrapper(
    val salePageId: Int = 0,
    val title: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    /** A [salepage.SalePageStatus] name. */
    val statusDef: String = "Normal",
    /** A [soldout.SoldOutAction] name. */
    val soldOutActionType: String? = null,
    val isShareToBuy: Boolean = false,
    val isPointsPayProduct: Boolean = false,
    val skuPropertySetList: List<SKUPropertySet> = emptyList(),
    val majorList: List<Major> = emptyList(),
    val mainImageList: List<Image> = emptyList(),
    val shopCategoryId: Int = 0,
    val shopCategoryText: String = "",
) {
    /** More than one SKU to choose from. */
    fun hasSKU(): Boolean = skuPropertySetList.size > 1

    class SKUPropertySet(val SaleProductSKUId: Int)
    class Major(val ShippingTypeDef: Int)
    class Image(val PicUrl: String)
}
