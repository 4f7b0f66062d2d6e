package shared

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    /** Runs the call on the IO threads and answers on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(flowable: Flowable<T>): Flowable<T> = flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
