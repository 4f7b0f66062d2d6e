package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.JsonDataQuery
import com.torlanix.graphql.api.fragment.CmsModule

/**
 * A page of a CMS page's modules from the BFF: the main page, or a hidden or custom page by its
 * code; [after] is the cursor the previous page ended at (none for the first).
 */
class Android_cmsPageQuery(
    val shopId: Int,
    val pageType: String,
    val pageCode: String?,
    val after: String?,
) : JsonDataQuery<Android_cmsPageQuery.Data>("Android_cmsPage", DOCUMENT, Data::class.java, listOf("cmsPage")) {
    override fun variableMap(): Map<String, Any?> =
        mapOf("shopId" to shopId, "pageType" to pageType, "pageCode" to pageCode, "after" to after)

    class TopMessage(val message: String?, val linkUrl: String?)
    class PageInfo(val endCursor: String?, val hasNextPage: Boolean?)
    class CmsPage(
        val title: String?,
        val pageDesc: String?,
        val topMessage: TopMessage?,
        val modules: List<CmsModule?>?,
        val pageInfo: PageInfo?,
    )
    class Data(val cmsPage: CmsPage?) : ReadOnlyData()

    companion object {
        val DOCUMENT = """
            query Android_cmsPage(${'$'}shopId: Int!, ${'$'}pageType: String!, ${'$'}pageCode: String, ${'$'}after: String) {
              cmsPage(shopId: ${'$'}shopId, pageType: ${'$'}pageType, pageCode: ${'$'}pageCode, after: ${'$'}after) {
                title pageDesc topMessage { message linkUrl }
                modules { ...CmsModule }
                pageInfo { endCursor hasNextPage }
              }
            }
        """.trimIndent() + "\n" + CmsModule.FRAGMENT
    }
}
