package app.coupon.point

import com.torlanix.data.model.point.TotalBalancePointData
import couponmodel.CouponPointItem
import couponmodel.ExchangeResult
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.service.ExchangeCouponException
import exchangedialog.PointExchangeDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import java.math.BigDecimal

/** The member's point balance and the coupons points can buy. */
class PointExchangeData(val balance: TotalBalancePointData, val items: ArrayList<CouponPointItem>)

/** The point-exchange page: shows the balance and coupons, or that they could not be loaded. */
interface PointExchangeView {
    fun showPointList(balance: BigDecimal, items: List<CouponPointItem>)
    fun showError(message: String?)
}

/** The point-exchange page's coupon calls and their subscriptions. */
class CouponPointRepository(val couponService: CouponRepository, val view: PointExchangeView) {
    val disposables = CompositeDisposable()

    /** Told when the list has loaded. */
    interface Callback {
        fun onLoaded(data: PointExchangeData) {}
    }
}

/** Hands the loaded list to the page. */
class PointListSubscriber(private val repository: CouponPointRepository, private val callback: CouponPointRepository.Callback) :
    DisposableSingleObserver<PointExchangeData>() {
    override fun onSuccess(data: PointExchangeData) {
        repository.view.showPointList(data.balance.TotalBalancePoint ?: BigDecimal.ZERO, data.items)
        callback.onLoaded(data)
    }

    override fun onError(e: Throwable) = repository.view.showError(null)
}

/** An exchange's outcome on the point-exchange page: the exchanged dialog, or the server's message. */
class ExchangeSubscriber(private val loader: PointBalanceLoader, private val model: CouponPointItem, private val registerNumber: String) :
    PointCallbacks.ExchangeCallback {
    override fun onExchanged(response: ExchangeResult?) {
        val activity = loader.activity as com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
        activity.loadingView.visibility = android.view.View.GONE
        PointExchangeDialog(activity, model, response?.detail, PointExchangeCallback(activity)).show()
    }

    override fun onError(e: Throwable) {
        val activity = loader.activity as com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
        activity.loadingView.visibility = android.view.View.GONE
        loader.activity.showError((e as? ExchangeCouponException)?.errorMessage)
    }
}

/** Forwards an exchange reply to its subscriber. */
class ExchangeResultSubscriber(private val subscriber: PointCallbacks.ExchangeCallback) : DisposableSubscriber<ExchangeResult>() {
    override fun onNext(result: ExchangeResult) = subscriber.onExchanged(result)

    override fun onError(e: Throwable) = subscriber.onError(e)

    override fun onComplete() {}
}
