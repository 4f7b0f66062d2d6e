package evnenex

import app.product.cart.ProductCardEntity
import com.torlanix.data.model.layout.LayoutTemplateData

/** A row of a category's sale-page list: the promotions, a layout banner, a product, or the end marker. */
sealed class TelreMexItem<T>(val data: T) {
    class ProductItem(val productCardEntity: ProductCardEntity) : TelreMexItem<ProductCardEntity>(productCardEntity)
    class PromotionItem(promotion: SalePagePromotion) : TelreMexItem<SalePagePromotion>(promotion)
    class LayoutItem(layout: LayoutTemplateData) : TelreMexItem<LayoutTemplateData>(layout)
    class EmptyItem(unit: Unit) : TelreMexItem<Unit>(unit)
}

/** One of a category's running promotions. */
class CategoryPromotion(val promotionId: Int, val title: String)

/** The promotions row of a category. */
class SalePagePromotion(val categoryId: Int, val promotions: List<CategoryPromotion>)

/** A category's first page of product cards and its sort order's code. */
class CategoryInfo(val productCards: List<app.product.card.ProductCardData>, val code: String?)

/** The list's sort order and whether a filter is on. */
data class TelreMexState(val orderType: salepage.list.SalePageOrderType?, val isFiltered: Boolean)
