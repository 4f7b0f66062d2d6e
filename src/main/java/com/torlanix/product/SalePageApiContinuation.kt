/*
 * Loads a whole sale page for one store and publishes it to the view model. It clears the product
 * cache, queries the sale page and its third-party info, fetches the favorite list, and merges the
 * related categories. It then posts one OnSalePageRequestFinished to salePageEvent and fetches
 * recommendations from the same bundle. Any failure except cancellation is recorded and posted as
 * an error event.
 */
package com.torlanix.product

import app.rx.ErrorReporter
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import config.AppConfig
import app.util.CrashLogger
import app.favorite.FavoriteListRequest
import kotlin.coroutines.cancellation.CancellationException

class SalePageApiContinuation(
    private val logErrors: Boolean,
    private val viewModel: ProductPageViewModel,
    private val storeId: Int,
    private val salePageId: String,
) {
    suspend operator fun invoke() {
        try {
            // Clearing first drops products cached for an earlier page; the recommendation fetch
            // at the end fills the cache again.
            viewModel.repo.dataSource.cache.clear()
            val salePageBundle = viewModel.repo.querySalePage(storeId, salePageId)
            // The related-products preference is passed on as the sale-count flag of the
            // third-party query.
            val isCountSaleCount = AppConfig.preferences.showRelatedProducts
            val salePageThirdPartyBundle = viewModel.repo.querySalePageThirdPartyInfo(
                storeId,
                salePageId,
                isCountSaleCount,
                AppConfig.preferences.isSmartTagEnabled(),
            )

            val favoriteList = FavoriteListRequest().fetch()

            // The main category, when present, is put in front of the related ones
            val relatedCategories = salePageBundle.run {
                // Example: category C with categories [A, B] gives [C, A, B]; no main category
                // gives [A, B]; no related-category data gives an empty list.
                salePageRelatedCategory?.let {
                    it.category?.let { category ->
                        it.categories.toMutableList().apply {
                            add(0, category)
                        }
                    } ?: it.categories
                } ?: emptyList()
            }

            viewModel.salePageEvent.value = OnSalePageRequestFinished(
                salePageWrapper = SalePageWrapper(
                    salePageBundle.salePageV2Info,
                    salePageBundle.salePageRealTimeData,
                ),
                layoutTemplateTitles = salePageBundle.layoutTemplateDataList,
                salePageHotList = salePageBundle.salePageHotList,
                ixroRixRelatedWorks = salePageThirdPartyBundle.ixroRixRelatedWorks,
                smartTagInfo = salePageThirdPartyBundle.smartTagInfo,
                salePageReviewPreview = salePageBundle.salePageReviewPreview,
                additionalInfo = salePageBundle.salePageAdditionalInfo,
                stockQty = salePageBundle.stockQty,
                regularOrder = salePageBundle.salePageRegularOrder,
                relatedCategoryList = relatedCategories,
                relatedBrandList = salePageBundle.salePageRelatedBrands,
                memberCollectionIds = favoriteList,
                salePageListingAdditionalInfo = salePageBundle.salePageListingAdditionalInfo,
            )

            // This runs only after the page event is posted, so observers get the page before the
            // refresh; if it throws, the error event follows the page event.
            viewModel.fetchRecommendationProducts(salePageBundle)
        } catch (ex: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of reporting the cancel as a
            // page error.
            if (ex is CancellationException) throw ex
            if (logErrors) {
                ErrorReporter.report(ex)
            }
            // Recorded whatever logErrors says; only the reporter call above depends on it.
            CrashLogger.getInstance().recordException(ex)
            viewModel.errorEvent.value = ProductSelectionEvent(ex.message)
        }
    }
}
