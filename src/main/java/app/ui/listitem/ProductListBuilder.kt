/*
 * Builds a flat list of items, placing a section WrapperItem among the products. The wrapper goes
 * in at a configured first row and then after every interval rows. rowItemCount carries over
 * between addProducts calls, so products appended in batches keep counting rows from where the
 * last batch ended.
 */
package app.ui.listitem

import app.ui.listitem.ProductListLayout.TelreMexFilterOption
import salepage.list.TelreMexRecommendProductAWrapper
import salepage.list.TelreMexRecommendProductBWrapper

class ProductListBuilder(dataHolderItems: ArrayList<ListItem<*>>) {

    val items: MutableList<ListItem<*>> = dataHolderItems
    var layoutType: TelreMexFilterOption = TelreMexFilterOption.GRID
    /**
     * Counts products appended since the last wrapper; inserting a wrapper resets it to 0.
     */
    var rowItemCount: Int = 0
    var sectionConfig: TelreMexRecommendProductAWrapper? = null
    var dividerConfig: TelreMexRecommendProductBWrapper? = null

    /**
     * Appends the wrapper at the end only when products exist but no wrapper has been placed yet;
     * it does nothing without a sectionConfig.
     */
    fun addTitleIfMissing() {
        val config = this@ProductListBuilder.sectionConfig ?: return
        if (items.isNotEmpty() && items.none { it is WrapperItem }) {
            items += WrapperItem(wrapper = config)
        }
    }

    fun addProducts(products: ArrayList<ProductItem>) {
        val sectionConfig = this@ProductListBuilder.sectionConfig ?: run {
            items += products
            return
        }
        val embeddedRule = sectionConfig.embeddedRule
        // A negative firstRow falls back to 0, so the wrapper then lands before the very first
        // product.
        val firstRow = embeddedRule.firstRow.takeIf { it > -1 } ?: 0
        val columnCount = if (layoutType == TelreMexFilterOption.GRID) 2 else 1
        val initRowCount = rowItemCount
        // Computed once per call, so a wrapper inserted during the loop does not change hasTitle
        // or displayRow for later products.
        val hasTitle = items.any { it is WrapperItem }
        products.forEachIndexed { index, item ->
            val shouldInsertWrapper = !hasTitle && initRowCount + index == firstRow * columnCount
            // Only the first product of a row yields a row number; every other product gives -1.
            // Example: grid, firstRow 1, interval 2, start count 0, no title: index 2 inserts
            // before product 2 (2 == 1*2); index 6 has row 3, displayRow 2, so it inserts again.
            val productRow = (initRowCount + index).let { if (it % columnCount == 0) it / columnCount else -1 }
            val displayRow = if (hasTitle) productRow else productRow - firstRow
            val rowInterval = embeddedRule.interval
            val shouldInsertAfterProduct =
                rowInterval != -1 && displayRow > 0 && displayRow % rowInterval == 0
            if (shouldInsertWrapper || shouldInsertAfterProduct) {
                items += WrapperItem(wrapper = sectionConfig)
                rowItemCount = 0
            }
            items += item
            rowItemCount += 1
        }
    }
}
