/*
 * Creates a new TelreMexDataSource each time paging asks for one, each using the shared
 * repository, work scope and current request. Its three EventLiveData objects outlive every
 * source; after each create they are rebound, in the lifecycle scope, to the newest source's state
 * holders. Observers therefore keep the same LiveData across invalidations.
 */
package evnenex

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import telremex.PagedListRequest

@StabilityInferred(parameters = 0)
class TelreMexDataSourceFactory(
    private val workScope: CoroutineScope,
    private val lifeCycleScope: LifecycleCoroutineScope,
    private val repo: SalePageRepository,
    private var salePageParams: PagedListRequest,
) : DataSource.Factory<Int, TelreMexItem<*>>() {

    /**
     * Only the latest created source; the rebinding coroutine reads it when it runs.
     */
    private var dataSource: TelreMexDataSource? = null

    val paramsLiveData = EventLiveData<TelreMexState>()

    val loadingLiveData = EventLiveData<Boolean>()

    val initialLoadingLiveData = EventLiveData<Boolean>()

    override fun create(): DataSource<Int, TelreMexItem<*>> {
        val params = this.salePageParams
        return TelreMexDataSource(
            scope = workScope,
            repo = repo,
            telreMexParams = params,
        ).also {
            dataSource = it
            // re-bind dataSource values to livedata for giving new values to observer
            lifeCycleScope.launch {
                dataSource?.let {
                    paramsLiveData.bind(it.params)
                    loadingLiveData.bind(it.loading)
                    initialLoadingLiveData.bind(it.initialLoading)
                }
            }
        }
    }
}
