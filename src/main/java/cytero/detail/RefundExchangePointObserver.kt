package cytero.detail

import app.coupon.point.PointCallbacks
import io.reactivex.observers.DisposableCompletableObserver

/** Hands a point refund's end or error to its callback. */
class RefundExchangePointObserver(private val callback: PointCallbacks.RefundCallback) : DisposableCompletableObserver() {
    override fun onComplete() = callback.onRefunded()
    override fun onError(e: Throwable) = callback.onError(e)
}
