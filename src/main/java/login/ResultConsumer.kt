/*
 * RxJava Consumer that passes each value to a Kotlin function and drops its return.
 */
package login

import io.reactivex.functions.Consumer

class ResultConsumer<T>(
    private val transform: Function1<T, Any?>,
) : Consumer<T> {

    override fun accept(t: T) {
        transform.invoke(t)
    }
}
