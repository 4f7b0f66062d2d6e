package app.click

import android.view.View
import app.product.cart.ProductCardAddToCartView
import navigation.ProductNavigator

/** Taps on a product card; [type] 1: the card's picture opens the product page. */
class ProductCardClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            1 -> ProductNavigator.createSalePageRoute((target as ProductCardAddToCartView).vm.productCardEntity?.salePageId ?: 0, false)
                .navigate(view.context)
        }
    }
}
