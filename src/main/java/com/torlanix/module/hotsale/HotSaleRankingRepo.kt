/*
 * Fetches up to MAX_COUNT best sellers for the configured shop and turns each into a product card
 * with its favourite and cart buttons visible. The fields the API does not supply get fixed
 * defaults. Each card goes into the shared page store under its sale page id, and the list comes
 * back in server order. The fragment refreshes its cards only after this returns.
 */
package com.torlanix.module.hotsale

import api.continuation.ApiServiceHolder
import app.product.card.ProductCardAttribute
import app.product.card.ProductCardData
import app.product.cart.ProductCardEntity
import app.product.date.SellingStartDate
import app.productcard4.MemoryPageStore
import com.torlanix.data.model.salepage.PriceDisplayType
import config.AppConfig
import java.math.BigDecimal

/** The shop's hot-sale ranking as product cards, in rank order; each card is kept in [pageStore] by its sale page id, the id the rows bind it with. */
class HotSaleRankingRepo(private val pageStore: MemoryPageStore) {
    private val service by lazy { ApiServiceHolder.create(HotSaleRankingApiService::class.java) }

    suspend fun fetchRanking(): List<ProductCardEntity> {
        val attribute = ProductCardAttribute(isFavButtonVisible = true, isShoppingCartButtonVisible = true, imageRatio = null)
        // A null data object or a null list gives an empty ranking, and then nothing is stored.
        val cards = service.getHotSaleRanking(AppConfig.getShopId(), MAX_COUNT).data?.salePageList.orEmpty().map {
            // A missing price or suggested price becomes zero. The picture list holds the one
            // picUrl, or nothing when picUrl is null.
            ProductCardEntity.Factory.fromProductCardData(
                ProductCardData(
                    salePageId = it.salePageId, title = it.title, usePrimaryPic = true, primaryPicUrl = it.picUrl, secondaryPicUrl = null,
                    picList = listOfNotNull(it.picUrl), price = it.price ?: BigDecimal.ZERO, suggestPrice = it.suggestPrice ?: BigDecimal.ZERO,
                    priceDisplayType = PriceDisplayType.Price, pairsPrice = BigDecimal.ZERO, pairsPoint = 0, displayTags = emptyList(),
                    isSoldOut = it.isSoldOut, isComingSoon = false, sellingStartDateTime = SellingStartDate(0L), soldOutActionType = null,
                    sellingQty = null, salePageGroup = null, pricePromotion = emptyList(), isRestricted = false,
                ),
                attribute,
            )
        }
        cards.forEach { pageStore.putPage(it.salePageId, it) }
        return cards
    }

    private companion object {
        const val MAX_COUNT = 100
    }
}
