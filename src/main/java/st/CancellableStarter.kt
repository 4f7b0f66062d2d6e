/*
 * Creates a coroutine from a suspend function, its receiver and a completion, intercepts it, and
 * passes it to i_2.a with Result.success(Unit) and null.
 */
package st

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import rt.i_2

object CancellableStarter {
    @JvmStatic
    fun <R, T> a(function: suspend (R) -> T, receiver: R, completion: Continuation<T>) {
        try {
            i_2.a(function.createCoroutineUnintercepted(receiver, completion).intercepted(), Result.success(Unit), null)
        } catch (e: Throwable) {
            // Report the failure to the completion, then rethrow it
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }
}
