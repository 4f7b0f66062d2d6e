/*
 * Pushes each product info update into the binder's view, which it casts to ProductCardView.
 */
package app.productcard

import androidx.lifecycle.Observer

import product.ProductInfo

class SetupObserver(private val owner: ProductCardBinder) : Observer<ProductInfo> {
    override fun onChanged(value: ProductInfo) {
        (owner.view as ProductCardView).setup(value)
    }
}
