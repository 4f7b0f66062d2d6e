/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, dropping its result.
 */
package login

import io.reactivex.functions.Consumer

class Function1Consumer<T>(
    private val function: Function1<T, Any?>,
) : Consumer<T> {

    override fun accept(value: T) {
        function.invoke(value)
    }
}
