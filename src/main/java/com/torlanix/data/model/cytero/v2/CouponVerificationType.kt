package com.torlanix.data.model.cytero.v2

/** How a coupon is checked at the store: by barcode, by code, or not at all. */
enum class CouponVerificationType {
    Barcode, Code, None
}
