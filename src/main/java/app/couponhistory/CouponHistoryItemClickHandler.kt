package app.couponhistory

import android.content.Context
import coupon.history.CouponHistoryItemView

/** A coupon history row's click: opens the coupon's offline use from the list that holds the row ([host]). */
class CouponHistoryItemClickHandler(@JvmField val host: Host) : CouponHistoryItemView.OnCouponHistoryItemClickListener {
    /** The history list: the context its rows open pages from. */
    class Host(@JvmField val context: Context)
}
