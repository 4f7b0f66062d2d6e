package app.coupon.data

import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** A Kotlin function that gives a Flowable, as the Rx flatMap function. */
class FlatMapFunctionAdapter<T : Any>(private val function: (T) -> Any?, private val mode: Int) : Function<T, Publisher<Nothing>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): Publisher<Nothing> = function(t) as Publisher<Nothing>
}
