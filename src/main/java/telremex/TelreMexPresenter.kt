package telremex

import androidx.lifecycle.lifecycleScope
import app.product.card.ProductCardAttribute
import com.torlanix.category.TelreMexFragment
import config.AppConfig
import evnenex.SalePageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import salepage.list.SalePageOrderType
import salepage.list.TelreMexDataSource
import shipping.PayAndShippingType

/**
 * A category's sale-page list: the first load (the category's header and tabs, its search filters and
 * whether it has CMS content) and then its pages of product cards in the picked order and price range,
 * one more each time the list reaches its end.
 */
class TelreMexPresenter(val view: TelreMexFragment, val categoryId: Int) {
    val repository = SalePageRepository(view.requireContext())
    val adapter get() = view.adapter
    val scope: CoroutineScope? get() = view.lifecycleScope
    val shopId = AppConfig.getShopId()
    var filterState = FilterState()
    /** Set by the first load; nothing more loads until then. */
    var isCmsEnabled: Boolean? = null
    val productCardAttribute = ProductCardAttribute(isFavButtonVisible = true, isShoppingCartButtonVisible = true, imageRatio = null)
    var mOrderType: SalePageOrderType? = null
    val sortType get() = mOrderType
    val extraParams: Map<String, String>? = null
    var isLoadingMore = false
    var pageIndex = -1
    /** The page store: the loaded cards by sale page id. */
    val dataSource = TelreMexDataSource()
    val totalCount get() = repository.totalCount

    fun load() {
        scope?.launch(block = InitialTelreMexLoadLambda(false, this, true))
    }

    fun onInitialLoadFinished() = loadFirstPage()

    /** The next page, unless one is loading or all are shown. */
    fun loadMore() {
        if (isLoadingMore || pageIndex < 0 || adapter.items.size >= totalCount) return
        launchPage(pageIndex + 1)
    }

    fun onOrderTypeSelected(orderType: SalePageOrderType) {
        mOrderType = orderType
        loadFirstPage()
    }

    fun onPriceFilterSelected(min: String?, max: String?) {
        filterState = filterState.copy(filterOption = filterState.filterOption.copy(minPrice = min, maxPrice = max))
        loadFirstPage()
    }

    private var pageJob: Job? = null

    /** Page 0 again (a new order or price range): the page still loading is dropped. */
    private fun loadFirstPage() {
        pageJob?.cancel()
        adapter.clear()
        dataSource.dataItems.clear()
        dataSource.extraItems.clear()
        dataSource.rebuildEntityMap()
        launchPage(0)
    }

    private fun launchPage(index: Int) {
        pageIndex = index
        isLoadingMore = true
        pageJob = scope?.launch(block = LoadMoreTelreMexLambda(false, this, index))
    }
}

/** What the list is filtered by. */
data class FilterState(val filterOption: FilterOption = FilterOption())

/** The search filters' pay and shipping types (from the first load) and the picked price range. */
data class FilterOption(
    val payAndShippingType: PayAndShippingType? = null,
    val minPrice: String? = null,
    val maxPrice: String? = null,
)

/** What a page of the category list is asked with. */
data class ProductCardEntityFactoryArgs(
    val categoryId: Int,
    val sortType: SalePageOrderType?,
    val isCmsEnabled: Boolean,
    val filterOption: FilterOption,
    val extraParams: Map<String, String>?,
    val serviceId: String?,
)
