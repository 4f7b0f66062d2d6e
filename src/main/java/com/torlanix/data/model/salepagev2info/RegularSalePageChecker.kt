package com.torlanix.data.model.salepagev2info

/** Tells regular-order (subscription) sale pages from the others by their shipping types. */
object RegularSalePageChecker {
    /** The shipping type of regular-order delivery. */
    const val REGULAR_ORDER_SHIPPING_TYPE = 7

    @JvmStatic
    fun isRegularOrderSalePage(majorList: List<SalePageWrapper.Major>?): Boolean =
        majorList.orEmpty().any { it.ShippingTypeDef == REGULAR_ORDER_SHIPPING_TYPE }
}
