/*
 * Starts coroutines in a given scope and keeps their Deferreds so a caller can await a group of
 * tasks together. Builder.collect makes a collector on the receiver scope, runs the block to add
 * tasks, and returns their Deferreds in the order they were added. Each task's outcome is wrapped
 * in a Result unless failFast is set.
 */
package app.util

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class AsyncCollector<T>(
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val failFast: Boolean,
    private val scope: CoroutineScope
) {
    val deferreds = mutableListOf<Deferred<Result<T>>>()

    object Builder {
        inline fun <T> CoroutineScope.collect(
            context: CoroutineContext = EmptyCoroutineContext,
            failFast: Boolean = false,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            asyncScope: AsyncCollector<T>.() -> Unit
        ): MutableList<Deferred<Result<T>>> = AsyncCollector<T>(context, start, failFast, this).run {
            asyncScope()
            // This is the collector's own list, returned as is rather than copied.
            deferreds
        }

        /** Runs block to collect the tasks of one group and returns their Deferreds. */
        fun collectedAsync(
            scope: CoroutineScope,
            context: CoroutineContext,
            failFast: Boolean,
            block: (AsyncCollector<Any?>) -> Unit,
        ): List<Deferred<Result<Any?>>> = scope.collect(context, failFast) { block(this) }
    }

    fun add(block: suspend CoroutineScope.() -> T) = async(block)

    fun async(block: suspend CoroutineScope.() -> T) {
        // With the default start the task begins at once, before collect returns, so the caller
        // only has to await the list afterwards.
        scope.async(context = context, start = start) {
            // With failFast a failure is rethrown instead of being kept in the Result
            runCatching { block() }.also { r ->
                if (failFast) r.getOrThrow()
            }
        }.run { deferreds.add(this) }
    }
}
