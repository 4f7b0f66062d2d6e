/*
 * Checks where ProductListBuilder slots the recommendation WrapperItem among product items in two
 * cases: a two-column grid whose rule gives a first row and an interval, and a one-column list
 * whose rule gives neither.
 */
package app.ui.listitem

import app.product.cart.ProductCardEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import recommend.RecommendProductWrapper
import salepage.list.TelreMexRecommendProductAWrapper
import java.math.BigDecimal

class ProductListBuilderTest {
    /**
     * Builds n products with ids 1 to n, both buttons hidden.
     */
    private fun products(n: Int) = ArrayList((1..n).map {
        ProductItem(ProductCardEntity(it, "P$it", listOf(), "", BigDecimal.ONE, BigDecimal.ONE, isSoldOut = false, isComingSoon = false, isFavButtonVisible = false, isShoppingCartButtonVisible = false))
    })

    /**
     * One letter per item lets the whole order be compared as a string.
     */
    private fun ListItem<*>.code() = if (this is WrapperItem) "W" else "P"

    @Test
    fun theRecommendationGoesInAtItsFirstRowThenEveryIntervalRows() {
        // a grid: two products a row; the recommendation before row 1, then every 2 rows
        val builder = ProductListBuilder(ArrayList())
        builder.sectionConfig = TelreMexRecommendProductAWrapper(false, RecommendProductWrapper(), TelreMexRecommendProductAWrapper.EmbeddedRule(1, 2))
        builder.addProducts(products(10))
        // Ten products make five rows; the block lands before rows 1 and 3, giving PP W PPPP W
        // PPPP, with nothing after the last row.
        assertEquals("PPWPPPPWPPPP", builder.items.joinToString("") { it.code() })

        // a one-column list: the recommendation first (no first row given), no repeats (interval -1)
        val list = ProductListBuilder(ArrayList())
        list.layoutType = ProductListLayout.TelreMexFilterOption.LIST
        list.sectionConfig = TelreMexRecommendProductAWrapper(false, RecommendProductWrapper(), TelreMexRecommendProductAWrapper.EmbeddedRule(-1, -1))
        list.addProducts(products(3))
        // Three products make three rows, and the only block comes before all of them.
        assertEquals("WPPP", list.items.joinToString("") { it.code() })
    }
}
