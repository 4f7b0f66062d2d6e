/*
 * Runs one add-to-cart attempt for a product card. It emits Loading, asks the view model whether
 * the product can go straight to the cart, picks the SKU, calls the repo and emits the outcome
 * under the product id. A thrown error becomes a data-error message under failureKey. The outer
 * finally emits Finished under finishedKey on every path, including the early return.
 */
package app.productcard2

import tracking.AddToCartTracker
import app.listeners.StringResources
import app.productcard4.LoadState
import app.rx.ErrorReporter
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.CoroutineScope
import productcard.ProductSkuState

class AddToShoppingCartCoroutine(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val failureKey: Int,
    private val finishedKey: Int
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun execute() {
        try {
            try {
                viewModel.events.emit(productId, ProductSkuState.Loading)
                // Null means the view model has already emitted a message or Ready state for this
                // product, so the method stops here without Completed.
                val salePageWrapper: SalePageWrapper = viewModel.prepareSalePageWrapperOrSendEvent(productId)
                    ?: return
                // A SKU id stored on the page wins; otherwise the wrapper's first SKU is used, and
                // first() throws on an empty list, which lands in the catch.
                val skuId: Int = viewModel.repo.dataSource.getPage(productId)?.skuId
                    ?: salePageWrapper.skuPropertySetList.first().SaleProductSKUId
                val addToCartResult = viewModel.repo.addToCart(salePageWrapper.salePageId, skuId)
                // Idle counts as success; any other state except Failed emits nothing here but
                // still reaches Completed.
                if (addToCartResult is LoadState.Idle) {
                    val message: String = viewModel.repo.context.getString(StringResources.add_cart_success)
                    viewModel.events.emit(productId, ProductSkuState.Message(message))
                    viewModel.repo.trackAddToCart(productId, salePageWrapper)
                } else if (addToCartResult is LoadState.Failed) {
                    val errorMessage = addToCartResult.message
                    viewModel.events.emit(productId, ProductSkuState.Error(errorMessage))
                }
                AddToCartTracker.track(null)
                viewModel.events.emit(productId, ProductSkuState.Completed)
            } catch (e: Throwable) {
                if (logErrors) ErrorReporter.report(e)
                val message: String = viewModel.repo.getDataErrorMessage()
                viewModel.events.emit(failureKey, ProductSkuState.Message(message))
            }
        } finally {
            viewModel.events.emit(finishedKey, ProductSkuState.Finished)
        }
    }
}
