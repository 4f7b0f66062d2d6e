package app.coupon.filter

import com.torlanix.data.model.cytero.v2.CouponType

/** A coupon list's filter: the coupon kind it shows (All: every kind). */
data class CouponFilter(val couponType: CouponType) {
    companion object {
        @JvmField
        val DEFAULT = CouponFilter(CouponType.All)
    }
}

/** One kind in the filter, and whether it is picked. */
data class FilterOption(val couponType: CouponType, val isSelected: Boolean)
