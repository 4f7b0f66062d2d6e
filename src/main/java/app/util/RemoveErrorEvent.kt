package app.util

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A poller: runs [execution] every [intervalMillis] and hands each result to [onSuccess]; a
 * failed run is dropped and the next one goes on. While [paused] it skips its runs.
 */
class RemoveErrorEvent<T>(
    private val execution: suspend () -> T,
    private val onSuccess: (T) -> Unit,
    private val intervalMillis: Long = 30_000L,
) {
    @Volatile
    var paused: Boolean = false

    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    private var job: Job? = null

    fun start() {
        if (job?.isActive == true) return
        job = scope.launch {
            while (isActive && !paused) {
                try {
                    onSuccess(execution())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // the next run tries again
                }
                delay(intervalMillis)
            }
        }
    }

    fun cancel(cause: CancellationException?) {
        job?.cancel(cause)
        job = null
    }
}
