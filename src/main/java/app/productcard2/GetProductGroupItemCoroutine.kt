/*
 * Loads the product info for one group item and stores it in the view model's card map under
 * productId. A null result emits the repo's data-error message under productId. A thrown error is
 * reported when logErrors is set, and the same message is emitted under failureKey.
 */
package app.productcard2

import app.rx.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import productcard.ProductSkuState

class GetProductGroupItemCoroutine(
    private val rawScope: CoroutineScope,
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val groupId: Int,
    private val failureKey: Int
) {
    suspend fun execute() {
        try {
            val productInfo = viewModel.repo.getProductInfoWithoutSalePageGroup(productId, groupId)
            if (productInfo != null) {
                viewModel.productCards.put(productId, productInfo)
            } else {
                val message = viewModel.repo.getDataErrorMessage()
                viewModel.events.emit(productId, ProductSkuState.Message(message))
            }
        } catch (e: Throwable) {
            if (logErrors) ErrorReporter.report(e)
            viewModel.events.emit(failureKey, ProductSkuState.Message(viewModel.repo.getDataErrorMessage()))
        }
    }
}
