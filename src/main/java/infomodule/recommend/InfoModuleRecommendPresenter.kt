/*
 * Fetches the recommended list from repo on a coroutine built from scope and passes it to view,
 * which shows either the list or the empty state. repo and scope are lateinit and must be assigned
 * before fetchListData is called, while view may be null, in which case results are dropped.
 */
package infomodule.recommend

import ic.ListItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import app.rx.ErrorReporter

class InfoModuleRecommendPresenter {

    lateinit var repo: InfoModuleRecommendRepo

    lateinit var scope: CoroutineContext
    var view: InfoModuleRecommendView? = null

    private var job: Job? = null

    fun fetchListData(loadMore: Boolean) {
        // Cancelling the previous job first means only the latest request can update the view.
        job?.cancel()
        job = CoroutineScope(scope).launch {
            val logError = false
            try {
                val recommendList: List<ListItem> = repo.getInfoModuleRecommend()
                if (recommendList.isNotEmpty()) {
                    view?.showRecommendList(recommendList)
                } else {
                    view?.showEmpty()
                }
                if (loadMore) {
                    view?.onFetchFinished()
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown, so a job cancelled by a newer fetch ends without
                // calling onFetchFinished.
                if (e is CancellationException) throw e
                if (logError) {
                    ErrorReporter.report(e)
                }
                // On failure the view keeps what it showed, and only a load-more request is told
                // that the fetch ended.
                if (loadMore) {
                    view?.onFetchFinished()
                }
            }
        }
    }
}
