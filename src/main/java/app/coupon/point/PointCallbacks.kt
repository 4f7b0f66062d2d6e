package app.coupon.point

import couponmodel.ExchangeResult

/** What a point exchange or refund hands back to its page. */
interface PointCallbacks {
    interface ExchangeCallback {
        fun onExchanged(response: ExchangeResult?)
        fun onError(e: Throwable)
    }

    interface RefundCallback {
        fun onRefunded() {}
        fun onError(e: Throwable) {}
    }
}
