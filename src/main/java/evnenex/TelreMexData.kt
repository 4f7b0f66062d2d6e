/*
 * Carries the results of the first-page request: category promotions, layout templates, optional
 * category info and the attributes used to build product cards.
 */
package evnenex

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.layout.LayoutTemplateData
import app.product.card.ProductCardAttribute
import app.product.card.ProductCardData

/**
 * Data loaded for the first page, combined into paging items in TelreMexDataSource.
 */
@StabilityInferred(parameters = 0)
internal class TelreMexData(
    val categoryPromotion: List<CategoryPromotion>,
    val layoutTemplateData: List<LayoutTemplateData>,
    val categoryInfo: CategoryInfo?,
    val productCardAttributes: ProductCardAttribute,
) {
    /**
     * Empty when categoryInfo is null, so the first page can still be built with no product rows.
     */
    val productCards: List<ProductCardData> =
        categoryInfo?.let { it.productCards } ?: emptyList()
}
