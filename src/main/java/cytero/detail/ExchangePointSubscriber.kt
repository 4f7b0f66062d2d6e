package cytero.detail

import app.coupon.point.PointCallbacks
import couponmodel.ExchangeResult
import io.reactivex.subscribers.DisposableSubscriber

/** Hands a point exchange's result or error to its callback. */
class ExchangePointSubscriber(private val callback: PointCallbacks.ExchangeCallback) : DisposableSubscriber<ExchangeResult>() {
    override fun onNext(t: ExchangeResult) = callback.onExchanged(t)
    override fun onError(t: Throwable) = callback.onError(t)
    override fun onComplete() {}
}
