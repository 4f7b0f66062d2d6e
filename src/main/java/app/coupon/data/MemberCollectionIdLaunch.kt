package app.coupon.data

import app.rx.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.FavoriteListRequest

/**
 * Fetches the member collection ids and emits them to [emitter] on the
 * main thread. Failures are reported when [logErrors] is set and then
 * passed to [errorEmitter].
 */
internal class MemberCollectionIdLaunch(
    private val logErrors: Boolean,
    private val emitter: io.reactivex.SingleEmitter<List<String>>,
    private val errorEmitter: io.reactivex.SingleEmitter<List<String>>,
) {
    /**
     * The scope argument is not read here; the fetch runs in the caller's coroutine context.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val idArray = FavoriteListRequest().fetchIds()
            // Only success is switched to the main thread.
            withContext(Dispatchers.Main) {
                emitter.onSuccess(idArray)
            }
        } catch (throwable: Throwable) {
            if (logErrors) {
                ErrorReporter.report(throwable)
            }
            // Failures reach errorEmitter on the calling dispatcher, after optional reporting.
            errorEmitter.tryOnError(throwable)
        }
    }
}
