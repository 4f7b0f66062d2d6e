package app.coupon.dialog

import app.coupon.exchange.ExchangeLocation
import com.torlanix.data.model.cytero.v2.CouponActType
import com.torlanix.data.model.cytero.v2.CouponType

/** The dialog the my-coupon page shows: none, the filter's notices, a coupon's use, or its exchange place. */
sealed class CouponDialogState {
    object Idle : CouponDialogState()

    class ItemsLoaded(val items: List<String>) : CouponDialogState()

    class CouponDetail(
        val locId: Long,
        val postId: Long,
        val couponType: CouponType,
        val couponActType: CouponActType,
    ) : CouponDialogState()

    class ExchangeDetail(
        val locId: Long,
        val postId: Long,
        val couponType: CouponType,
        val isBarcodeType: Boolean,
        val exchangeLocation: ExchangeLocation,
    ) : CouponDialogState()
}
