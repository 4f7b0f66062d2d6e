/*
 * Loading state is set to Loading before the request and always returns to Idle afterwards.
 * Failures are logged and passed to ErrorReporter only when reportErrors is true.
 */
package brand.salepage.list

import android.util.Log
import app.rx.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import app.product.cart.ProductCardEntity
import state.LoadingState

/**
 * 載入下一頁商品並附加到商品列表，結束後回到閒置狀態
 */
internal suspend fun CoroutineScope.loadMoreSalePage(
    reportErrors: Boolean,
    viewModel: BrandTelreMexViewModel,
) {
    try {
        viewModel._loadingState.value = LoadingState.Loading
        // The number of items already shown is passed as the page argument. With 40 items loaded,
        // 40 is sent.
        val page = viewModel._telreMex.value.size
        val response = viewModel.getConfig()
        val telreMex =
            viewModel.telreMexService.loadTelreMex(page, response).map {
                ProductCardEntity.from(it, viewModel.currencySymbol)
            }
        // A new list is built rather than mutating the existing one, so the stored value changes
        // and collectors see an update.
        val l = viewModel._telreMex.value.toMutableList().apply { addAll(telreMex) }
        viewModel._telreMex.value = l
        viewModel.telreMexService.onTelreMexLoaded(telreMex)
    } catch (e: Throwable) {
        if (reportErrors) {
            ErrorReporter.report(e)
        }

        Log.e("BrandTelreMex", "bff/loadTelreMex: ${e.message}")
    } finally {
        // Runs on success, on any caught failure, and on cancellation, because the catch takes
        // every Throwable.
        viewModel._loadingState.value = LoadingState.Idle
    }
}
