/*
 * Suspend function object that rebuilds the view model's paged sale-page data, with one loader per
 * configured service page. It reads the service pages, clears the view model's loader maps and
 * gives each service wrapper a fresh EventLiveData. For each service it then builds a request and
 * a data source factory, runs a setup step in the lifecycle scope's context, and wires a
 * LivePagedList into that service's LiveData. It posts the wrapper list last. Any Throwable skips
 * the remaining steps and is reported only when reportErrors is true.
 */
package app.salepage.setup

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.rx.ErrorReporter
import com.torlanix.px.telremex.TelreMexViewModel
import com.torlanix.px.telremex.data.ServicePageWrapper
import config.ServiceConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import evnenex.EventLiveData
import pagequery.PageQueryOptions
import telremex.PagedListRequest
import evnenex.TelreMexDataSourceFactory
import search.SearchParams
import service.ServicePage
import service.ServiceType

class SetupSalePageDataCoroutine(
    val reportErrors: Boolean,
    val viewModel: TelreMexViewModel,
    val pageType: Int,
    val lifecycleScope: LifecycleCoroutineScope,
    val searchParams: SearchParams
) : suspend (CoroutineScope) -> Unit {

    override
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        var error: Throwable? = null
        try {
            // 取得所有服務頁面，沒有任何服務時以 NoService 代替
            val repo = viewModel.repository
            var servicePages = ServiceConfig.getInstance(repo.context).getServicePages()
            if (servicePages.isEmpty()) {
                // This guarantees at least one wrapper, so the loop below creates exactly one
                // loader when no services are configured.
                servicePages = listOf(ServicePage("", ServiceType.NoService))
            }
            val serviceIdToServiceName = servicePages
                .map { ServicePageWrapper(it.pageId, it.serviceName) }

            // 清除以前的資料
            viewModel.loaderMap.clear()
            // Both maps are emptied before refilling, so no loader or LiveData from an earlier
            // call stays keyed under an old wrapper.
            viewModel.loaders.clear()
            // 重新建立新的LiveData
            serviceIdToServiceName.associateTo(viewModel.loaderMap) { Pair(it, EventLiveData()) }

            val coverImageMargin = repo.hasCoverImageMargin(pageType)

            // This runs once before the per-service loop, not once per service.
            viewModel.loadingLiveData.reset()

            serviceIdToServiceName.forEach {
                val scope = viewModel.viewModelScope
                // The currency is read again from ServiceConfig for each service. The serviceId
                // comes from the current wrapper.
                val commonRequest = PagedListRequest(
                    pageType = pageType,
                    searchParams = searchParams,
                    coverImageMargin = coverImageMargin,
                    queryOptions = PageQueryOptions(),
                    currency = ServiceConfig.getInstance(repo.context).getCurrency(),
                    serviceId = it.serviceId.value
                )
                val loader = TelreMexDataSourceFactory(scope, lifecycleScope, repo, commonRequest)
                // 在 lifecycleScope 的 context 中執行並等待完成
                withContext(lifecycleScope.coroutineContext, SalePageDataSetupCoroutine(viewModel, loader))
                // With a page size of 40, an initial hint of 40 and no placeholders, the list
                // holds only items that have actually loaded.
                val pagedListConfig = PagedList.Config.Builder()
                    .setPageSize(40)
                    .setInitialLoadSizeHint(40)
                    .setEnablePlaceholders(false)
                    .build()
                val pagedListData = LivePagedListBuilder(loader, pagedListConfig).build()
                // The entry was added just above, so it exists here. clearSources runs before
                // addSource so only the new paged list feeds this LiveData.
                viewModel.loaderMap[it]?.let { liveData ->
                    liveData.clearSources()
                    liveData.addSource(pagedListData, FunctionObserverAdapter(PageWrapperPostLambda(viewModel, it) as (Any?) -> Unit))
                }

                // The loader is stored under the same wrapper key as its LiveData.
                viewModel.loaders[it] = loader
            }

            // postValue allows posting off the main thread. Observers see the wrappers only after
            // every loader is set up.
            viewModel.wrappersLiveData.postValue(serviceIdToServiceName)
        } catch (ex: Throwable) {
            error = ex
        }

        // When reportErrors is false, a caught error is dropped without any report.
        if (reportErrors && error != null)
            ErrorReporter.report(error)
    }
}
