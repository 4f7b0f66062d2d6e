package hotsale.ranking

import app.rx.ErrorReporter

import app.favorite.FavoriteListRequest

import io.reactivex.FlowableEmitter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MemberCollectionLoader(
    private val logErrors: Boolean,
    private val listEmitter: FlowableEmitter<List<String>>,
    private val errorEmitter: FlowableEmitter<List<String>>
) {

    /**
     * Loads the member's collection ids and emits them on the main thread; failures go to [errorEmitter].
     */
    suspend fun CoroutineScope.load() {
        try {
            val memberCollection = FavoriteListRequest().fetch()
            // Only the successful list is delivered on the main thread; the error path calls
            // tryOnError from the calling context.
            withContext(Dispatchers.Main) {
                listEmitter.onNext(memberCollection)
            }
        } catch (thr: Throwable) {
            // Reporting is optional, but the failure always reaches errorEmitter.
            if (logErrors) {
                ErrorReporter.report(thr)
            }
            errorEmitter.tryOnError(thr)
        }
    }
}
