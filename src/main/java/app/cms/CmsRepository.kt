package app.cms

import app.api.ApiResponse
import app.cms.model.CmsModuleItem
import app.cms.model.fromBffModule
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.graphql.api.cms.Android_cmsPageQuery
import config.AppConfig
import graphql.graphQlQuery

/**
 * Loads CMS pages from the BFF, page by page: each answer ends at a cursor, kept here for the
 * page index that follows it; the last page answers a negative next index.
 */
class CmsRepository {

    class CmsPageResponse(
        val nextPageIndex: Int,
        val cursor: String?,
        val title: String?,
        val pageDesc: String?,
        val topMessage: TopMessageData?,
        val modules: List<CmsModuleItem<*, *>>,
    )

    private val cursors = HashMap<Int, String?>()

    suspend fun loadMainPageModules(cmsType: CmsPageType, pageId: String?): CmsPageResponse = loadModules(0, cmsType, pageId)

    suspend fun loadModules(pageIndex: Int, cmsType: CmsPageType, pageId: String?): CmsPageResponse {
        if (pageIndex == 0) cursors.clear()
        val response = executeQuery(Android_cmsPageQuery(AppConfig.getShopId(), cmsType.name, pageId, cursors[pageIndex]))
        val error = response.errors?.firstOrNull()
        if (error != null) {
            // An error with a code is shown to the user by its code; any other is the API's failure.
            val code = error.customAttributes["code"] as String?
            throw if (code != null) DisplayCodeException(code, error.message) else ApiErrorException(error.message)
        }
        val page = response.data?.cmsPage ?: throw ApiErrorException("no CMS page")
        val hasNext = page.pageInfo?.hasNextPage == true
        val next = if (hasNext) pageIndex + 1 else -1
        if (hasNext) cursors[next] = page.pageInfo?.endCursor
        return CmsPageResponse(
            next,
            page.pageInfo?.endCursor,
            page.title,
            page.pageDesc,
            page.topMessage?.let { TopMessageData(it.message, it.linkUrl) },
            page.modules.orEmpty().filterNotNull().mapNotNull { fromBffModule(it) },
        )
    }

    suspend fun <D : Operation.Data> executeQuery(query: Query<D, Any, out Operation.Variables>): ApiResponse<D> = graphQlQuery(query)
}
