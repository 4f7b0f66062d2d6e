package apitransform

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

/** Runs a web call on the IO threads and hands its reply to the main thread. */
class ApiResponseTransformer<T> : FlowableTransformer<T, T> {
    override fun apply(upstream: Flowable<T>): Publisher<T> = app.listeners.RxHelper.applySchedulers(upstream)
}
