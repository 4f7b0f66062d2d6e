/*
 * Invokes a block directly with a receiver and a coroutine, then passes the result to
 * coroutine.a0. It returns COROUTINE_SUSPENDED, throws, or returns a value depending on what a0
 * yields.
 */
package st

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import mt.e2_2
import rt.y_2

object UndispatchedStarter {

    @JvmStatic
    fun a(coroutine: y_2, receiver: y_2, block: Function2<*, *, *>): Any? {
        val result: Any? =
                try {
                    @Suppress("UNCHECKED_CAST")
                    (block as Function2<Any?, Any?, Any?>).invoke(receiver, coroutine)
                } catch (e: Throwable) {
                    // A throw from the block is wrapped in mt.y_2 and goes through a0 like a
                    // normal result, instead of escaping here.
                    mt.y_2(false, e)
                }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.a0(result)
        // A state of e2_2.b is reported as suspended, a state of mt.y_2 is rethrown through its a
        // field, and any other state is passed through e2_2.a.
        if (state === e2_2.b) return COROUTINE_SUSPENDED
        if (state is mt.y_2) throw state.a
        return e2_2.a(state)
    }
}
