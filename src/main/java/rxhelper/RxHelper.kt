package rxhelper

import io.reactivex.Flowable

/** Runs a web call on the IO threads and hands its results to the main thread (app.listeners.RxHelper). */
object RxHelper {
    @JvmStatic
    fun <T> schedule(flowable: Flowable<T>): Flowable<T> = app.listeners.RxHelper.applySchedulers(flowable)
}
