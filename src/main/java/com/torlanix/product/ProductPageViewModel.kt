/*
 * Holds the product page's shared state: live data and single-shot events that the continuations
 * fill, plus the repository they query. fetchRecommendationProducts stores recommended products as
 * UI state, caches each one in the repository's data source by sale page id, then fires
 * refreshEvent; getUiState reads that state back.
 */
package com.torlanix.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.once.SingleLiveEvent
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import recommend.RecommendProductWrapper

class ProductPageViewModel(
    val repo: SalePageRepo,
) : ViewModel() {
    val backInStockIds by lazy { MutableLiveData<List<String>>(emptyList()) }

    val errorEvent by lazy { SingleLiveEvent<ProductSelectionEvent>() }

    val salePageEvent by lazy { SingleLiveEvent<OnSalePageRequestFinished>() }

    val refreshEvent by lazy { SingleLiveEvent<OnRecommendProductsFetched>() }

    private val _uiState = MutableLiveData(RecommendProductWrapper())

    internal suspend fun fetchRecommendationProducts(
        salePageDataHolder: SalePageDataHolder,
    ) {
        // When disabled, nothing is stored or cached and no refresh event fires.
        if (!repo.recommendProductARepo.isEnabled) return

        val wrapper = SalePageWrapper(
            salePageDataHolder.salePageV2Info,
            salePageDataHolder.salePageRealTimeData,
        )
        val recommendProductWrapper = repo.recommendProductARepo.queryRecommendProducts(wrapper)
        _uiState.value = recommendProductWrapper
        recommendProductWrapper.products.forEach {
            // A later product with the same sale page id overwrites the earlier entry.
            repo.dataSource.cache[it.salePageId] = it
        }
        refreshEvent.value = OnRecommendProductsFetched
    }

    fun getUiState(): RecommendProductWrapper {
        // Falls back to an empty wrapper if the live data holds null.
        return _uiState.value ?: RecommendProductWrapper()
    }
}
