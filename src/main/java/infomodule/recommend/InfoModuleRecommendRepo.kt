/*
 * Runs InfoModuleRecommendQuery for the configured shop through queryCdn and maps the editor-pick
 * list into EditorPickItem objects. A null response and a response carrying errors each raise
 * ApiErrorException, with different codes. Missing data or a missing list gives an empty list.
 */
package infomodule.recommend

import com.torlanix.graphql.api.infoModule.InfoModuleRecommendQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import ic.EditorPickItem
import api.continuation.queryCdn
import com.apollographql.apollo.api.Response
import k4.ApiErrorCode
import config.AppConfig

class InfoModuleRecommendRepo {

    @Throws(ApiErrorException::class)
    suspend fun getInfoModuleRecommend(): List<EditorPickItem> {
        val shopId = AppConfig.getShopId()
        val query = InfoModuleRecommendQuery(shopId)
        @Suppress("UNCHECKED_CAST")
        val response = queryCdn(query) as Response<InfoModuleRecommendQuery.Data>?
            ?: throw ApiErrorException(ApiErrorCode.create(ApiErrorCode.Source.BFF, "052", "99", null))

        // Both checks must hold, so a response flagged with errors but with a null or empty errors
        // list falls through to mapping.
        if (response.hasErrors() && !response.errors.isNullOrEmpty()) {
            throw ApiErrorException(ApiErrorCode.create(ApiErrorCode.Source.BFF, "052", "01", null))
        }

        // Null entries are dropped and missing fields get defaults (0 for the id, empty strings
        // for text), so the items carry no nulls in those fields.
        return response.data?.editorPickList?.filterNotNull()?.map {
            EditorPickItem(
                pubContentId = it.pubContentId ?: 0,
                title = it.title.orEmpty(),
                subTitle = it.subTitle.orEmpty(),
                publishedDate = it.publishedDate.orEmpty(),
                type = it.type.toString(),
                firmUrl = it.firmUrl.orEmpty(),
                coverImageUrl = it.coverImageUrl.orEmpty()
            )
        } ?: emptyList()
    }
}
