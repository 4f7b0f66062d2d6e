package com.torlanix.product

import androidx.test.core.app.ApplicationProvider
import app.product.cart.ProductCardEntity
import app.salepage.response.ActivityAAttributesResponse
import com.google.gson.Gson
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.detail.RelatedProductSection
import support.AppTest
import viewtype.EmptyViewType
import viewtype.RelatedProductViewType

@RunWith(RobolectricTestRunner::class)
class ProductPageTest : AppTest() {

    private fun card(id: Int) = ProductCardEntity(
        salePageId = id, title = "P$id", multiplePicUrls = emptyList(), singlePicUrl = "", price = BigDecimal.TEN,
        suggestPrice = BigDecimal.TEN, isSoldOut = false, isComingSoon = false, isFavButtonVisible = true,
        isShoppingCartButtonVisible = true,
    )

    @Test
    fun relatedSectionKeysRelatedCardsBeforeTheSnapshotOnes() {
        val section = RelatedProductSection(ApplicationProvider.getApplicationContext())
        section.relatedItems.addAll(listOf(card(1), card(2)))
        section.relatedItemsSnapshot.add(card(3))
        section.rebuildItems()
        assertEquals(listOf(0, 1, 2), section.keys.toList())
        assertEquals(3, section.getPage(2)!!.salePageId)
        assertTrue(section.getPageInfo(1) is RelatedProductViewType)
        assertTrue(section.getPageInfo(2) is EmptyViewType)
    }

    @Test
    fun cmsActivityAttributesParseWithMissingKeysLeftNull() {
        val parsed = Gson().fromJson("""{"isFirstView":true,"scheduleInfo":{}}""", ActivityAAttributesResponse::class.java)
        assertEquals(true, parsed.isFirstView)
        assertEquals(null, parsed.fontStyle)
    }
}
