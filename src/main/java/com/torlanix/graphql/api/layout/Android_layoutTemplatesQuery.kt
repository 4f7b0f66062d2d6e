package com.torlanix.graphql.api.layout

import com.torlanix.graphql.api.JsonDataQuery
import com.torlanix.graphql.api.fragment.LayoutTemplateData

/** The shop's layout templates of each layout code in [codes] (a code the shop has none of answers an empty list). */
class Android_layoutTemplatesQuery(val shopId: Int, val codes: List<String>) :
    JsonDataQuery<Android_layoutTemplatesQuery.Data>("Android_layoutTemplates", DOCUMENT, Data::class.java, listOf("layoutTemplates")) {
    override fun variableMap(): Map<String, Any?> = mapOf("shopId" to shopId, "codes" to codes)

    class LayoutTemplate(val code: String?, val data: List<LayoutTemplateData?>?)
    class Data(val layoutTemplates: List<LayoutTemplate?>?) : ReadOnlyData()

    companion object {
        val DOCUMENT = """
            query Android_layoutTemplates(${'$'}shopId: Int!, ${'$'}codes: [String!]!) {
              layoutTemplates(shopId: ${'$'}shopId, codes: ${'$'}codes) { code data { ...LayoutTemplateData } }
            }
        """.trimIndent() + "\n" + LayoutTemplateData.FRAGMENT
    }
}
