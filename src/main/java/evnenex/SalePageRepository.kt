package evnenex

import android.content.Context
import api.continuation.ApiServiceHolder
import app.product.card.ProductCardAttribute
import app.product.card.ProductCardData
import app.product.date.SellingStartDate
import com.torlanix.data.model.salepage.CategorySalePageList
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.R
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import kotlinx.coroutines.rx2.await
import salepage.list.SalePageOrderType
import telremex.PagedListRequest
import telremex.ProductCardEntityFactoryArgs
import app.recommend.RecommendationRepository
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.base.retrofit.DisplayCodeException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import recommend.RecommendProductWrapper
import java.math.BigDecimal

/**
 * A category's sale pages for the paged list: the first page with the category's layout banners
 * (layout code "category_<id>") and sort order, then ranges of product cards. A request naming a
 * service (a PX service page's list) gets that service's sale pages. The category list
 * (`telremex.TelreMexPresenter`) loads its pages of cards here, and its recommendation row.
 */
class SalePageRepository(val context: Context) {
    /** Whether the list's cover images keep a margin on a page of [pageType] (config_cover_image_margin_pages). */
    fun hasCoverImageMargin(pageType: Int): Boolean =
        context.resources.getIntArray(R.array.config_cover_image_margin_pages).contains(pageType)

    internal suspend fun getInitialData(size: Int, request: PagedListRequest): TelreMexData? {
        val page = list(0, size, request).data ?: return null
        val layouts = if (request.categoryId == 0) emptyList() else
            TorlaNixApiClient.layoutService.getLayoutTemplateData(AppConfig.getShopId(), "category_${request.categoryId}").firstOrError().await()
        return TelreMexData(
            categoryPromotion = emptyList(),
            layoutTemplateData = layouts,
            categoryInfo = CategoryInfo(page.salePageList.map { it.toCard() }, order(request).orderType),
            productCardAttributes = ProductCardAttribute(isFavButtonVisible = true, isShoppingCartButtonVisible = true, imageRatio = null),
        )
    }

    suspend fun getRangeProducts(start: Int, size: Int, request: PagedListRequest): List<ProductCardData> =
        list(start, size, request).data?.salePageList.orEmpty().map { it.toCard() }

    /** The category list's total number of sale pages, as its last page said. */
    @Volatile
    var totalCount = 0

    /** Page [page] (from 0, [TELRE_MEX_PAGE_SIZE] cards each) of a category's sale pages; an answer other than API0001 fails with its code. */
    fun loadTelreMex(shopId: Int, page: Int, args: ProductCardEntityFactoryArgs): Flow<List<ProductCardData>> = flow {
        val answer = ApiServiceHolder.promotionService.getCategorySalePageList(shopId, args.categoryId,
            (args.sortType ?: SalePageOrderType.c).orderType, args.filterOption.minPrice, args.filterOption.maxPrice,
            page * TELRE_MEX_PAGE_SIZE, TELRE_MEX_PAGE_SIZE, args.serviceId)
        if (answer.returnCode != null && answer.returnCode != "API0001") throw DisplayCodeException(answer.returnCode, answer.message)
        totalCount = answer.data?.totalCount ?: 0
        emit(answer.data?.salePageList.orEmpty().map { it.toCard() })
    }

    val config = Config()

    inner class Config {
        /** Whether the category list has a recommendation row: the recommendation settings name its B placement. */
        val isRecommendEnabled: StateFlow<Boolean> = MutableStateFlow(
            ProductRecommendationConfigPrefs(context).getConfig().data?.page?.telreMex?.placement?.recommendationB != null)
    }

    /** The category list's recommendation row: the QG back-end's B placement, its sale pages fetched. */
    val recommendProductBSource = RecommendProductBSource()

    inner class RecommendProductBSource {
        suspend fun fetch(): RecommendProductWrapper {
            val service = RecommendationRepository(context)
            val answer = service.fetchTelreMexRecommendationsB().requestedRecommendation ?: return RecommendProductWrapper()
            return service.genRecommendProductWrapper(answer, "telreMex", "category")
        }
    }

    private fun order(request: PagedListRequest) = request.orderType ?: SalePageOrderType.c

    private suspend fun list(start: Int, size: Int, request: PagedListRequest) =
        ApiServiceHolder.promotionService.getCategorySalePageList(AppConfig.getShopId(), request.categoryId, order(request).orderType, null, null, start, size, request.serviceId)

    private fun CategorySalePageList.Item.toCard() = ProductCardData(
        salePageId = salePageId, title = title, usePrimaryPic = true, primaryPicUrl = picUrl, secondaryPicUrl = null,
        picList = listOfNotNull(picUrl), price = price ?: BigDecimal.ZERO, suggestPrice = suggestPrice ?: BigDecimal.ZERO,
        priceDisplayType = PriceDisplayType.Price, pairsPrice = BigDecimal.ZERO, pairsPoint = 0, displayTags = emptyList(),
        isSoldOut = isSoldOut, isComingSoon = false, sellingStartDateTime = SellingStartDate(0L), soldOutActionType = null,
        sellingQty = null, salePageGroup = null, pricePromotion = emptyList(), isRestricted = false,
    )

    companion object {
        const val TELRE_MEX_PAGE_SIZE = 40
    }
}
