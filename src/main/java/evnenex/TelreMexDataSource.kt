/*
 * Feeds a positional paged list of sale page items. The first load fetches promotions, layout
 * templates and the first product cards, and sends one combined page. Each later range fetches
 * only more products. Both loads run in the given coroutine scope and report progress through
 * state holders that TelreMexDataSourceFactory binds to its own LiveData. Counters and card
 * attributes set during the first load are read by range loads, so ranges return products only
 * after a successful first load.
 */
package evnenex

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import app.product.cart.ProductCardEntity
import app.product.card.ProductCardAttribute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import salepage.list.SalePageOrderType
import telremex.PagedListRequest
import evnenex.TelreMexItem.EmptyItem
import evnenex.TelreMexItem.LayoutItem
import evnenex.TelreMexItem.ProductItem
import evnenex.TelreMexItem.PromotionItem

@StabilityInferred(parameters = 0)
internal class TelreMexDataSource(
    private val scope: CoroutineScope,
    private val repo: SalePageRepository,
    private val telreMexParams: PagedListRequest,
) :
    PositionalDataSource<TelreMexItem<*>>() {

    /**
     * Starts from the request's order type and filter flag; after the first load it takes the
     * order type matching the loaded category code.
     */
    private val paramsState = MutableStateHolder(
        TelreMexState(
            orderType = telreMexParams.orderType,
            isFiltered = telreMexParams.isFiltered,
        ),
    )
    val params: MutableStateHolder<TelreMexState> = paramsState

    private val loadingState = MutableStateHolder(false)
    val loading: MutableStateHolder<Boolean> = loadingState

    private val initialLoadingState = MutableStateHolder(false)
    val initialLoading: MutableStateHolder<Boolean> = initialLoadingState

    private val errorState = MutableLiveData(false)

    private var productCardAttributes: ProductCardAttribute? = null

    /**
     * Number of layout rows put ahead of the products on the first page; subtracted from every
     * range start position.
     */
    private var loadedLayoutCount = 0

    /**
     * Becomes 1 when the first page holds a promotion row, otherwise 0; also subtracted from range
     * start positions.
     */
    private var promotionCount = 0

    /**
     * Becomes nonzero once an EmptyItem has been sent; after that every range is empty and makes
     * no repository call.
     */
    private var emptyResultSent = 0

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<TelreMexItem<*>>,
    ) {
        // Posted before the coroutine starts so the indicator shows at once; the finally block
        // clears it even when the repository returns null or throws.
        initialLoadingState.postValue(true)

        scope.launch {
            try {
                val data = repo.getInitialData(params.pageSize, telreMexParams) ?: return@launch
                val cardAttribute = data.productCardAttributes

                loadingState.postValue(data.productCards.isEmpty()) // no product data need loading
                val telreMexState = TelreMexState(
                    orderType = SalePageOrderType.findByOrderType(data.categoryInfo?.code),
                    isFiltered = telreMexParams.isFiltered,
                )
                paramsState.postValue(telreMexState)
                productCardAttributes = cardAttribute

                // Category id 0 gets no layout row; any other category gets at most one, built
                // from the first template.
                val layoutItems =
                    if (telreMexParams.categoryId == 0) {
                        emptyList()
                    } else {
                        listOfNotNull(data.layoutTemplateData.firstOrNull()?.let { LayoutItem(it) })
                    }
                val productItems = data.productCards.map {
                    val entity = ProductCardEntity.Factory
                        .fromProductCardData(it, cardAttribute)
                    ProductItem(entity)
                }
                val categoryPromotion = data.categoryPromotion
                val promotionItem =
                    PromotionItem(SalePagePromotion(telreMexParams.categoryId, categoryPromotion))

                // Promotion and layout items are sent by callback#onResult as the first page,
                // so we need calculate it and keep the right item counts to fetch the exact data
                // from the server when user trigger Paging mechanism.
                val combinedItems = fun() =
                    mutableListOf<TelreMexItem<*>>().apply {
                        // The promotion row is added only when there are promotions, and the
                        // counter follows, so later range offsets match what was actually sent.
                        if (categoryPromotion.isNotEmpty()) {
                            add(promotionItem)
                            promotionCount += 1
                        } else {
                            promotionCount = 0
                        }
                        addAll(layoutItems)
                        loadedLayoutCount += layoutItems.size
                        addAll(productItems)
                    }

                val combinedList = combinedItems()
                // Position 0 with a total equal to the list size, since the first page is the
                // whole known list.
                callback.onResult(combinedList, 0, combinedList.size)
            } catch (e: Exception) {
                loadingState.postValue(true)
                errorState.postValue(true)
            } finally {
                // Runs after both success and failure, so the initial-loading flag never stays
                // true.
                initialLoadingState.postValue(false)
            }
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<TelreMexItem<*>>,
    ) {
        scope.launch {
            try {
                // The attributes are set only by a successful loadInitial; until then a range
                // request returns without calling the callback.
                val cardAttribute = productCardAttributes ?: return@launch
                val items = if (emptyResultSent != 0) {
                    emptyList()
                } else {
                    // Skip the promotion and layout items that were added to the first page.
                    val actualNextPageStartIndex =
                        params.startPosition - loadedLayoutCount - promotionCount

                    repo.getRangeProducts(
                        actualNextPageStartIndex,
                        params.loadSize,
                        telreMexParams,
                    )
                        .map {
                            ProductItem(
                                ProductCardEntity.Factory.fromProductCardData(it, cardAttribute),
                            )
                        }
                }
                // The first empty range sends a single EmptyItem, so the list receives one marker
                // row instead of nothing; the counter keeps it from being sent twice.
                if (items.isEmpty() && emptyResultSent == 0) {
                    emptyResultSent += 1
                    callback.onResult(listOf(EmptyItem(Unit)))
                } else {
                    callback.onResult(items)
                }
            } catch (e: Exception) {
                // A failed range does not call onResult for this range; like a failed first page,
                // it shows the empty view, so the failure is not silent.
                loadingState.postValue(true)
                errorState.postValue(true)
            }
        }
    }
}
