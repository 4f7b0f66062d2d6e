/*
 * Loads tag category pages through a GraphQL query and feeds member favorites into a shared memory
 * page store. fetchTagCategory builds the query from the shop id, the joined tags, a paging
 * window, the sort and the member collection flag, then runs it on the IO dispatcher.
 * setupMemberCollectionId pulls the favorite list into the store's labels.
 */
package app.tagcategory

import config.AppConfig
import app.productcard4.MemoryPageStore
import api.continuation.GraphQlCdnQueryContinuation
import app.favorite.FavoriteListRequest
import app.product.cart.ProductCardEntity
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SmartTagPageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TagCategoryRepo(
    private val productCardDataSource: MemoryPageStore,
    private val useMemberCollection: Boolean,
) {
    suspend fun fetchTagCategory(
        tags: List<String>,
        sort: String,
        offset: Int,
        limit: Int
    ): Android_smartTagDataQuery.Data? {
        val requestBuilder = Android_smartTagDataQuery(
            AppConfig.getShopId(),
            SmartTagPageType.TAGCATEGORY,
            tags.joinToString(separator = ","),
            true,
            Input.fromNullable(PagingInput(Input.fromNullable(limit), offset)),
            Input.fromNullable(sort),
            Input.fromNullable(useMemberCollection)
        )

        val result = withContext(Dispatchers.IO, GraphQlCdnQueryContinuation(requestBuilder, null))
        // Null when the call returns no result or the response carries no data.
        return result?.data
    }

    suspend fun setupMemberCollectionId() {
        val items = FavoriteListRequest().fetch()
        productCardDataSource.setLabels(items)
    }

    /**
     * Keeps the loaded cards in the page store by sale page id, the id the cards are bound with.
     */
    fun cacheProductCards(cards: List<ProductCardEntity>) {
        cards.forEach { productCardDataSource.putPage(it.salePageId, it) }
    }
}
