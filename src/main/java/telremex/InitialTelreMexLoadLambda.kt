/*
 * Runs the initial sale page load by building two GraphQL query flows, one for the category list
 * (optionally with CMS) and one for search filters, and combining them. Each combined pair passes
 * through InitialLoadStateLambda, which updates the presenter's filter and CMS state, and the
 * result then goes to TelreMexLoadCollector for display.
 */
package telremex

import apiflow.asFlow
import apiflow.handleApiError
import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import app.rx.ErrorReporter
import api.continuation.GraphQlQueryClients
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

class InitialTelreMexLoadLambda(
    val showError: Boolean,
    val presenter: TelreMexPresenter,
    val withCms: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val shopId = presenter.shopId
            val categoryId = presenter.categoryId
            val telreMexFlow =
                handleApiError(asFlow(GraphQlQueryClients.telreMexCall(Android_getSalePageCategoryListWithCMSQuery(shopId,
                        categoryId = categoryId, withCms = withCms))), null)
            // The raw query flow is wrapped before combining; combine waits until both flows have
            // emitted at least once, then emits again whenever either emits.
            val telreMexResults = RecommendProductRepository(telreMexFlow)
            val filterShopId = presenter.shopId
            val searchFiltersFlow =
                handleApiError(asFlow(GraphQlQueryClients.searchFiltersCall(Android_searchFiltersQuery(filterShopId, ""))),
                        null)
            val searchFilters = ContentType(searchFiltersFlow)
            val filterErrorHandler = TagCategoryViewModel()
            // Errors from the search-filter flow are passed to filterErrorHandler through the
            // catch operator rather than going straight to the outer try.
            val safeSearchFilters = searchFilters.catch(filterErrorHandler)
            val combineResults = InitialLoadStateLambda(presenter)
            val collector = TelreMexLoadCollector(presenter)
            // Pairs the search filters with the first sale page list result.
            combine(safeSearchFilters, telreMexResults, combineResults).collect(collector)
        } catch (e1: Throwable) {
            // Errors from the category query, the combine step or the collector end up here;
            // without showError they are dropped and the view is not told.
            if (showError) {
                ErrorReporter.report(e1)
            }
        }
    }
}
