/*
 * Reloads the favourite trace list shown by the fragment. listAdapter first gets items from a
 * fetch together with the suggest-price flag. After that, a GraphQL query for the configured shop
 * feeds its results to TraceListItemHandler. On any error the empty view appears, and the loading
 * view is cleared whatever happens.
 */
package app.trace.sale

import androidx.core.view.isVisible
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceTelreMexFragment
import app.favorite.FavoriteListRequest
import api.continuation.GraphQlQueryClients
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import config.AppConfig
import app.rx.ErrorReporter
import app.productcard4.ProductCardConfig

class TraceListReloadLauncher(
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
            // The call fails if the fragment is detached, and that failure leads to the catch and
            // the empty view.
            val shouldShowSuggestPrice = ProductCardConfig(fragment.requireContext()).isSuggestPriceShowPrice

            val items = FavoriteListRequest().fetch()
            fragment.listAdapter.setItems(items)
            fragment.listAdapter.enabled = shouldShowSuggestPrice

            // collect returns only when the query flow ends, and each emitted result goes through
            // TraceListItemHandler.
            GraphQlQueryClients.query2(
                query = FavoriteListQuery(
                    shopId = AppConfig.getShopId(),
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
            // Shown after any failure, including one in the fetch, whether or not the error was
            // reported.
            fragment.binding.emptyView.isVisible = true
        } finally {
            fragment.binding.loadingView.isVisible = false
        }
    }
}
