package app.trace.sale

import androidx.core.view.isVisible
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceTelreMexFragment
import k8.FavoriteListRequest
import api.continuation.GraphQlQueryClients
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o2.AppConfig
import app.rx.ErrorReporter
import app.productcard4.ProductCardConfig

class TraceListRefreshLauncher(
    private val coroutineScope: CoroutineScope,
    private val logErrors: Boolean,
    private val fragment: TraceTelreMexFragment,
) {
    fun launch() {
        coroutineScope.launch {
            loadList()
        }
    }

    private suspend fun loadList() {
        try {
            val shouldShowSuggestPrice = ProductCardConfig(fragment.requireContext()).isSuggestPriceShowPrice2()

            val items = FavoriteListRequest().fetchFavoriteList()
            fragment.listAdapter.setItems(items)
            fragment.listAdapter.enabled = shouldShowSuggestPrice

            // collect suspends until the query flow completes, so the loading view stays visible
            // until every emission is handled.
            GraphQlQueryClients.query(
                query = FavoriteListQuery(
                    shopId = AppConfig.shopId,
                ),
            ).collect(
                FlowCollectorAdapter(
                    TraceListItemHandler(fragment),
                ),
            )
        } catch (throwable: Throwable) {
            if (logErrors) {
                ErrorReporter.report(throwable)
            }
            // Any failure, in either request, shows the empty view, even if items were already set
            // above.
            fragment.binding.emptyView.isVisible = true
        } finally {
            // Runs on success, failure and cancellation, so loading never stays visible.
            fragment.binding.loadingView.isVisible = false
        }
    }
}
