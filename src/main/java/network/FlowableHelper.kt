package network

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs a web API call off the main thread and hands its answer to the main thread. */
object FlowableHelper {
    @JvmStatic
    @JvmOverloads
    fun <T> wrap(flowable: Flowable<T>, name: String = ""): Flowable<T> =
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
