package app.promotion.view

import app.product.cart.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

/** Shows [product] on the holder's card; a tap on the card hands the product to [clickListener] (SwitchClickListener 0). */
fun ProductCardViewHolder.bind(product: CmsProduct, clickListener: ((CmsProduct) -> Unit)?) {
    card.setupCmsProduct(ProductCardEntity.Factory.fromCmsProduct(product, CmsProductCardEdge(1.0), true))
    card.setOnClickListener(SwitchClickListener(0, clickListener, product))
}
