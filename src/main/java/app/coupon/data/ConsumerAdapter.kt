package app.coupon.data

/**
 * Adapts a Kotlin function to an RxJava [io.reactivex.functions.Consumer]
 * by passing each received value to [block].
 */
internal class ConsumerAdapter<T : Any>(
    private val block: (T) -> Unit,
) : io.reactivex.functions.Consumer<T> {
    /**
     * T is bounded by Any, so block never receives null. It runs on whatever thread emits.
     */
    override fun accept(t: T) {
        block(t)
    }
}
