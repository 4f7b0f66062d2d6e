/*
 * Lets an AlertMessageFunction observe LiveData of String?, passing each new value to it so the
 * value shows as an alert.
 */
package promotion.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter constructor(val function: AlertMessageFunction) : Observer<String?>, FunctionAdapter {

    override fun onChanged(p0: String?) {
        this.function.invoke(p0)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        // Equality rests only on the wrapped function, so two adapters around one function match,
        // and hashCode agrees.
        return this.function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
