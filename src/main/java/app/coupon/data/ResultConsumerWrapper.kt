package app.coupon.data

import io.reactivex.functions.Consumer

/** A Kotlin function as an Rx Consumer (its result is dropped). */
class ResultConsumerWrapper<T>(private val function: (T) -> Any?, private val mode: Int) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
