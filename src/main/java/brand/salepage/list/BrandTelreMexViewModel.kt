package brand.salepage.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.continuation.ApiServiceHolder
import app.product.cart.ProductCardEntity
import com.torlanix.data.model.salepage.SalePageShort
import config.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ordering.OrderType
import retrofit2.http.GET
import retrofit2.http.Query
import sharelink.ShareContent
import state.LoadingState

/**
 * A brand's sale-page list: its products page by page (loadMoreSalePage) in the picked sub-category,
 * and its share link (shareClick).
 */
class BrandTelreMexViewModel(val brandCode: String, val currencySymbol: String = "") : ViewModel() {
    /** Which of the brand's sale pages: those in [categoryId] (all when null). */
    class Config(val categoryId: String?)

    /** The brand list's call and what it tells of each loaded page. */
    inner class TelreMexService {
        /** [PAGE_SIZE] sale pages from [page] (the count already loaded). */
        suspend fun loadTelreMex(page: Int, config: Config): List<SalePageShort> =
            api.getBrandSalePages(AppConfig.getShopId(), brandCode, config.categoryId, page, PAGE_SIZE).data.orEmpty()

        fun onTelreMexLoaded(list: List<ProductCardEntity>) {
            isComplete = list.size < PAGE_SIZE
        }
    }

    interface Api {
        class Reply(val returnCode: String? = null, val data: List<SalePageShort>? = null)

        @GET("api/brand/salepages")
        suspend fun getBrandSalePages(
            @Query("shopId") shopId: Int,
            @Query("brandCode") brandCode: String,
            @Query("categoryId") categoryId: String?,
            @Query("startIndex") startIndex: Int,
            @Query("maxCount") maxCount: Int,
        ): Reply
    }

    /** A brand's sub-category. */
    class Category(val id: String?, val name: String)

    private val api by lazy { ApiServiceHolder.create(Api::class.java) }
    val telreMexService = TelreMexService()
    val _loadingState = MutableStateFlow(LoadingState.Idle)
    val _telreMex = MutableStateFlow<List<ProductCardEntity>>(emptyList())
    val _subCategoryId = MutableStateFlow<OrderType?>(null)
    val categoryState = MutableStateFlow(Category(null, ""))
    val sourceType = MutableStateFlow<Any?>(SOURCE_TYPE_BRAND)
    val shareUrl = MutableStateFlow<ShareContent?>(null)
    var isComplete = false
        private set

    fun getConfig() = Config(_subCategoryId.value?.orderType)

    fun loadMore() {
        viewModelScope.launch { loadMoreSalePage(true, this@BrandTelreMexViewModel) }
    }

    fun share() {
        viewModelScope.launch { shareClick(true, this@BrandTelreMexViewModel) }
    }

    companion object {
        const val PAGE_SIZE = 20
        const val SOURCE_TYPE_BRAND = 2
    }
}
