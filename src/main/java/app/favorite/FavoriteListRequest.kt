package app.favorite

import api.continuation.query
import com.torlanix.graphql.api.FavoriteListQuery
import config.AppConfig

/** Asks the backend for the member's favourite list. */
class FavoriteListRequest {
    /** The ids of the favourite sale pages, as text; a reply without data gives none. */
    suspend fun fetch(): List<String> {
        val data = query(FavoriteListQuery(AppConfig.getShopId())).data as FavoriteListQuery.Data?
        return data?.favoriteList.orEmpty().mapNotNull { it?.salePageId?.toString() }
    }
}
