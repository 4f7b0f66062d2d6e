/*
 * Fetches the B recommendation products in a coroutine, first sending the presenter's view a
 * loading wrapper around an empty RecommendProductWrapper, then passing the fetched products to
 * both the adapter and the view with loading off.
 */
package telremex

import app.rx.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import recommend.RecommendProductWrapper
import salepage.list.TelreMexRecommendProductBWrapper

class FetchRecommendBProductsLambda(
    val showError: Boolean,
    val presenter: TelreMexPresenter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Show the loading state with an empty wrapper before fetching.
            val recommendWrapper = RecommendProductWrapper()
            presenter.view.updateRecommendProductsB(TelreMexRecommendProductBWrapper(true, recommendWrapper))
            val recommendWrapper2 = presenter.repository.recommendProductBSource.fetch()
            presenter.adapter.setRecommendProducts(recommendWrapper2.products)
            presenter.view.updateRecommendProductsB(TelreMexRecommendProductBWrapper(false, recommendWrapper2))
        } catch (e1: Throwable) {
            // On any failure the error is reported only when showError is set, but the view always
            // gets a non-loading empty wrapper so the loading state set earlier is ended.
            if (showError) {
                ErrorReporter.report(e1)
            }
            val recommendWrapper = RecommendProductWrapper()
            presenter.view.updateRecommendProductsB(TelreMexRecommendProductBWrapper(false, recommendWrapper))
        }
    }
}
