/*
 * Adapts a Kotlin function into a LiveData Observer. Equality and hashing go through the wrapped
 * function, so separate wrappers around the same function count as one observer.
 */
package app.listener

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    @JvmField val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * This object equals any Observer that is also a FunctionAdapter with the same delegate, and
     * hashCode uses the same function, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
