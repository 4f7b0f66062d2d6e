/*
 * Turns each emitted page of product card data into entities using the presenter's current card
 * attribute, appends them to the adapter's items and refreshes it, then passes the same list to
 * the view.
 */
package telremex

import kotlinx.coroutines.flow.FlowCollector
import app.product.card.ProductCardAttribute
import app.product.card.ProductCardData
import app.product.cart.ProductCardEntity

class ProductCardCollector(
    val presenter: TelreMexPresenter,
) : FlowCollector<List<ProductCardData>> {
    override suspend fun emit(data: List<ProductCardData>) {
        val list = ArrayList<ProductCardEntity>(data.size)
        for (cardData in data) {
            val attribute: ProductCardAttribute = presenter.productCardAttribute
            list.add(ProductCardEntity.Factory.fromProductCardData(cardData, attribute))
        }
        val adapter = presenter.adapter
        // Items are appended, never replaced, so each emission adds to what earlier pages loaded.
        adapter.items.addAll(list)
        adapter.refresh()
        presenter.view.appendProducts(list)
    }
}
