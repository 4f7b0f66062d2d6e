package com.torlanix.category

import androidx.lifecycle.lifecycleScope
import api.continuation.ApiServiceHolder
import app.product.cart.ProductCardEntity
import app.rx.ErrorReporter
import config.AppConfig
import kotlinx.coroutines.launch
import salepage.list.SalePageOrderType
import salepage.list.TelreMexDataSource
import java.math.BigDecimal

/** Loads a category's sale pages in the picked order and price range into the fragment's list. */
class TelreMexPresenter(private val fragment: TelreMexFragment, val categoryId: Int) {
    var mOrderType: SalePageOrderType? = null
    var minPrice: String? = null
    var maxPrice: String? = null
    val dataSource = TelreMexDataSource()
    var totalCount = 0

    fun onOrderTypeSelected(orderType: SalePageOrderType) {
        mOrderType = orderType
        load()
    }

    fun onPriceFilterSelected(min: String?, max: String?) {
        minPrice = min
        maxPrice = max
        fragment.adapter.clear()
        load()
    }

    fun load() {
        fragment.lifecycleScope.launch {
            try {
                val orderBy = (mOrderType ?: SalePageOrderType.c).orderType
                val answer = ApiServiceHolder.promotionService.getCategorySalePageList(
                    AppConfig.getShopId(), categoryId, orderBy, minPrice, maxPrice, 0, PAGE_SIZE)
                val data = answer.data
                totalCount = data?.totalCount ?: 0
                dataSource.dataItems.clear()
                dataSource.dataItems.addAll(data?.salePageList.orEmpty().map { it.toEntity() })
                dataSource.rebuildEntityMap()
                fragment.showSalePages(data?.categoryName ?: "", dataSource.indexedItems.map { it.second })
            } catch (t: Throwable) {
                ErrorReporter.report(t)
                fragment.showSalePages("", emptyList())
            }
        }
    }

    private fun com.torlanix.data.model.salepage.CategorySalePageList.Item.toEntity() = ProductCardEntity(
        salePageId = salePageId,
        title = title ?: "",
        multiplePicUrls = listOfNotNull(picUrl),
        singlePicUrl = picUrl ?: "",
        price = price ?: BigDecimal.ZERO,
        suggestPrice = suggestPrice ?: BigDecimal.ZERO,
        isSoldOut = isSoldOut,
        isComingSoon = false,
        isFavButtonVisible = false,
        isShoppingCartButtonVisible = false,
    )

    companion object {
        const val PAGE_SIZE = 40
    }
}
