package app.layout

import app.layout.template.LayoutTemplateItem
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.layout.Android_layoutTemplatesQuery
import config.AppConfig
import graphql.graphQlQuery

/** The shop's layout templates from the BFF, by layout code (a code without templates gives an empty list). */
class LayoutTemplateRepository {
    suspend fun loadTemplates(codes: List<String>): Map<String, List<LayoutTemplateItem>> {
        val response = graphQlQuery(Android_layoutTemplatesQuery(AppConfig.getShopId(), codes))
        response.errors?.firstOrNull()?.let { throw ApiErrorException(it.message) }
        val byCode = response.data?.layoutTemplates.orEmpty().filterNotNull().associate { template ->
            template.code to template.data.orEmpty().filterNotNull().map { LayoutTemplateItem(it) }
        }
        return codes.associateWith { byCode[it].orEmpty() }
    }
}

/** The template as the app's links and rows take it. */
fun LayoutTemplateItem.toTemplateData(): LayoutTemplateData = LayoutTemplateData().also { data ->
    data.title = title
    data.link = link
    data.price = price
    data.picturePath = picturePath?.let { path -> LayoutTemplateData.PicturePath().apply { fullUrl = path.fullUrl } }
    targetInfo?.let {
        data.targetInfo.targetType = it.targetType
        data.targetInfo.targetId = it.targetId
    }
}
