package app.rx

import io.reactivex.subscribers.DisposableSubscriber

/** A subscriber that hands each item to [onNext] and reports errors. */
object SubscriberFactory {
    @JvmStatic
    fun <T> create(onNext: (T) -> Unit): DisposableSubscriber<T> = object : DisposableSubscriber<T>() {
        override fun onNext(t: T) = onNext(t)
        override fun onError(t: Throwable) = ErrorReporter.report(t)
        override fun onComplete() {}
    }
}
