/*
 * Rebinds a card on each AndroidView update: it releases the previous binding first, then binds to
 * the product's salePageId only when a ViewModelStoreOwner exists, otherwise leaving the card
 * released.
 */
package prirato.ui

import binding.ClearableView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.product.cart.ProductCardEntity

internal class ProductCardViewUpdater(
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner,
    private val product: ProductCardEntity,
) : (ProductCardRecommendView) -> Unit {
    override fun invoke(view: ProductCardRecommendView) {
        (view as? ClearableView)?.apply {
            release()
            viewModelStoreOwner?.let { bind(it, lifecycleOwner, product.salePageId) }
        }
    }
}
