/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from that lambda, so
 * observers wrapping the same lambda compare equal.
 */
package hotsale.ranking

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * 以方法代替的觀察者
 *
 */
class FunctionObserver<T>(
    private val callback: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        callback.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter with an equal delegate matches, not only
        // FunctionObserver instances.
        return other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
