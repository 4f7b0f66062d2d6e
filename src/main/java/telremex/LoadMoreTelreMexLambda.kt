/*
 * Loads one further product page for the given pageIndex and appends the cards through
 * ProductCardCollector. It relies on InitialLoadStateLambda having set the presenter's CMS flag,
 * and always ends the view's load-more state.
 */
package telremex

import android.util.Log
import com.torlanix.base.retrofit.DisplayCodeException
import app.rx.ErrorReporter
import kotlinx.coroutines.CoroutineScope

class LoadMoreTelreMexLambda(
    val showError: Boolean,
    val presenter: TelreMexPresenter,
    val pageIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            try {
                val isCmsEnabled = presenter.isCmsEnabled
                // A null flag means the initial load has not stored a CMS value yet, so no request
                // is made and only the finally block runs.
                if (isCmsEnabled != null) {
                    val booleanValue = isCmsEnabled
                    val args = ProductCardEntityFactoryArgs(presenter.categoryId, presenter.sortType, booleanValue,
                            presenter.filterState.filterOption, presenter.extraParams, null)
                    val telreMex = presenter.repository.loadTelreMex(presenter.shopId, pageIndex, args)
                    val collector = ProductCardCollector(presenter)
                    telreMex.collect(collector)
                }
            } catch (e1: Throwable) {
                if (showError) {
                    ErrorReporter.report(e1)
                }
                Log.e("TelreMexPresenter",
                        "bff/loadTelreMex: get telreMex error. error: " + e1.stackTrace, e1)
                // A DisplayCodeException passes its display code to the view; other errors are
                // only logged and optionally reported.
                val isDisplayCodeError = e1 is DisplayCodeException
                if (isDisplayCodeError) {
                    presenter.view.showDisplayCodeError((e1 as DisplayCodeException).displayCode)
                }
            }
        } finally {
            // The load-more state is cleared whether loading succeeded or failed.
            presenter.view.onLoadMoreFinished()
            // Set in finally so the flag is cleared even when the fetch throws or the coroutine is
            // cancelled.
            presenter.isLoadingMore = false
        }
    }
}
