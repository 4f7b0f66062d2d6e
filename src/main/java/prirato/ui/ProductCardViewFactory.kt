package prirato.ui

import app.productcard.ProductCardBinder

// Creates the binder for a recommend product card view.
internal object ProductCardViewFactory : (ProductCardRecommendView) -> ProductCardBinder {
    /**
     * Passes the view twice, once for its context and once as the target.
     */
    override fun invoke(view: ProductCardRecommendView): ProductCardBinder {
        return ProductCardBinder(view.context, view)
    }
}
