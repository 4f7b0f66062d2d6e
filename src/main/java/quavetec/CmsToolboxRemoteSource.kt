/*
 * Loads the toolbox list from the CMS. It sends a GraphQL query for the header id through the CDN
 * client, unwraps the data, and maps it with ToolboxMapper into view items. It always reports
 * itself as a remote source and ignores save requests.
 */
package quavetec

import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.data.model.cms.attribute.navibrand.one.Attributes
import com.torlanix.graphql.api.GetQuaveTecQuery
import com.torlanix.retrofit.TorlaNixApiClient

import json.JsonHelper

import io.reactivex.Flowable
import io.reactivex.functions.Function

import app.garrono.extractData
import app.garrono.ioToMain

import v7.ToolboxType
import v7.ToolboxViewItem

@StabilityInferred(parameters = 1)
internal class CmsToolboxRemoteSource(private val headerId: Int) : ToolboxDataSource {

    override val isRemoteSource: Boolean
        get() = true

    override fun loadToolboxList(): Flowable<List<ToolboxViewItem>> {
        return TorlaNixApiClient.queryCdn(GetQuaveTecQuery(headerId))
            .extractData()
            .ioToMain()
            .map(ToolboxMapper)
    }

    private object ToolboxMapper : Function<GetQuaveTecQuery.Data, List<ToolboxViewItem>> {
        override fun apply(result: GetQuaveTecQuery.Data): List<ToolboxViewItem> {

            val imageRoutePath = result.cmsTheme?.imageRoutePath

            // Only the first header entry is used, and its attributes JSON is parsed with Gson. A
            // missing theme, header, entry, attributes or toolbox returns an empty list.
            val toolbox = result.cmsTheme
                ?.header
                ?.data
                ?.firstOrNull()
                ?.attributes
                ?.let { JsonHelper.gson.fromJson(it.json, Attributes::class.java) }
                ?.toolbox ?: return emptyList()

            // An id that matches no ToolboxType value maps to UNKNOWN, a null link becomes an
            // empty string, and a null toolbox list gives an empty result.
            return toolbox
                .toolboxList
                ?.map { item ->

                    val toolboxType = ToolboxType
                        .values()
                        .find { it.value == item.id }
                        ?: ToolboxType.UNKNOWN

                    // The image URL is prefixed with imageRoutePath, or with nothing when that is
                    // null. For example, "img/" and "a.png" give "img/a.png". A null mobile image
                    // stays null.
                    ToolboxViewItem(
                        type = toolboxType,
                        customName = item.customName,
                        isPinned = item.isPinned,
                        linkUrl = item.linkUrl ?: "",
                        imageUrl = item
                            .imageUrlMobile
                            ?.let { imageUrl ->
                                "${imageRoutePath.orEmpty()}$imageUrl"
                            }
                    )
                }.orEmpty()
        }
    }

    override fun saveToolboxList(toolboxList: List<ToolboxViewItem>) {
        // do nothing
    }
}
