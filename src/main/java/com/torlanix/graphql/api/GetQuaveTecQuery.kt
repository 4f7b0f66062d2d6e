package com.torlanix.graphql.api

/** The shop's CMS theme: the picture path and the header [headerId] (its attributes hold the toolbox). */
class GetQuaveTecQuery(val headerId: Int) :
    JsonDataQuery<GetQuaveTecQuery.Data>("GetQuaveTec", DOCUMENT, Data::class.java, listOf("cmsTheme")) {
    override fun variableMap(): Map<String, Any?> = mapOf("headerId" to headerId)

    class Attributes(val json: String?)
    class Datum(val attributes: Attributes?)
    class Header(val data: List<Datum?>?)
    class CmsTheme(val imageRoutePath: String?, val header: Header?)
    class Data(val cmsTheme: CmsTheme?) : ReadOnlyData()

    companion object {
        val DOCUMENT = """
            query GetQuaveTec(${'$'}headerId: Int!) {
              cmsTheme { imageRoutePath header(id: ${'$'}headerId) { data { attributes { json } } } }
            }
        """.trimIndent()
    }
}
