/*
 * Adds one product to favorites through the view model's repo, refreshes that card's favorite
 * state, and emits a success message under the product id. Any throwable is reported when
 * logErrors is set and becomes the repo's data-error message, emitted under failureKey instead of
 * the product id.
 */
package app.productcard2

import app.listeners.StringResources
import app.rx.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import productcard.ProductSkuState

class AddFavoriteProductCoroutine(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val failureKey: Int
) {
    suspend fun execute() {
        try {
            viewModel.repo.addFavoriteProduct(productId)
            viewModel.updateFavoriteState(productId)
            val message = viewModel.repo.context.getString(StringResources.toast_favorite_add_success)
            viewModel.events.emit(productId, ProductSkuState.Message(message))
        } catch (e: Throwable) {
            if (logErrors) ErrorReporter.report(e)
            viewModel.events.emit(failureKey, ProductSkuState.Message(viewModel.repo.getDataErrorMessage()))
        }
    }
}
