package co

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import recommend.RecommendProductWrapper

/**
 * A recommendation back-end: the recommended products of each placement. The QG back-end
 * (app.recommend) answers the fetch… calls, the Insider one (app.recommendation) the get… calls;
 * the other set keeps its empty default.
 */
interface RecommendationService {
    suspend fun fetchSearchResultRecommendations(): RecommendProductWrapper = RecommendProductRepo.emptyRecommendWrapper()
    suspend fun fetchTelreMexRecommendations(keyword: String): RecommendProductWrapper = RecommendProductRepo.emptyRecommendWrapper()
    suspend fun fetchTelreMexRecommendationsB(): RecommendProductWrapper = RecommendProductRepo.emptyRecommendWrapper()
    suspend fun fetchProductPageRecommendations(salePageWrapper: SalePageWrapper): RecommendProductWrapper = RecommendProductRepo.emptyRecommendWrapper()
    suspend fun fetchEmptyRecommendations(): RecommendProductWrapper = RecommendProductRepo.emptyRecommendWrapper()

    suspend fun getFallbackRecommendations(): RecommendProductWrapper = RecommendProductRepo.emptyRecommendWrapper()
    suspend fun getProductPageRecommendations(productItem: SalePageWrapper): RecommendProductWrapper = RecommendProductRepo.emptyRecommendWrapper()
    suspend fun getSearchRecommendations(): RecommendProductWrapper = RecommendProductRepo.emptyRecommendWrapper()
    suspend fun getTelreMexRecommendations(telreMexId: String): RecommendProductWrapper = RecommendProductRepo.emptyRecommendWrapper()
    suspend fun getSearchResultRecommendations(): RecommendProductWrapper = RecommendProductRepo.emptyRecommendWrapper()
}
