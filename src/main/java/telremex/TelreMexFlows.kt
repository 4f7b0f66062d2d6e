package telremex

import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import salepagelistdata.TelreMexResult
import shipping.PayAndShippingType

/** The category list query's data as the list's first answer. */
class RecommendProductRepository(flow: Flow<Any>) : Flow<TelreMexResult> by flow.map({ data ->
    val category = (data as Android_getSalePageCategoryListWithCMSQuery.Data).salePageCategory
    val subCategories = category?.subCategories.orEmpty().map { TelreMexResult.SubCategory(it.id, it.name) }
    TelreMexResult(
        shouldShowHeader = category?.showHeader ?: false,
        header = category?.name,
        parentCategoryId = category?.parentId ?: 0,
        hasSubCategories = subCategories.isNotEmpty(),
        subCategories = subCategories,
        isCmsEnabled = category?.isCmsEnabled ?: false,
    )
})

/** The search filters query's data as the pay and shipping types. */
class ContentType(flow: Flow<Any>) : Flow<PayAndShippingType> by flow.map({ data ->
    val filters = (data as Android_searchFiltersQuery.Data).searchFilters
    PayAndShippingType(filters?.payTypes.orEmpty(), filters?.shippingTypes.orEmpty())
})

/** A failed search filters query leaves the list without pay and shipping filters. */
class TagCategoryViewModel : suspend (FlowCollector<PayAndShippingType>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PayAndShippingType>, error: Throwable) {
        collector.emit(PayAndShippingType())
    }
}

/** The list's recommendation row (the recommendation back-end's B placement) loads after the first answer. */
typealias LoadRecommendProductsLambda = FetchRecommendBProductsLambda
