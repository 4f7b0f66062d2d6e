package com.torlanix.graphql.api.fragment

/** One module of a CMS page as the BFF gives it: its kind (`id`), key, attributes and data, each as JSON text. */
class CmsModule(
    val id: String?,
    val moduleKey: String?,
    val attributes: Attributes?,
    val data: List<Datum?>?,
) {
    class Attributes(val json: String?)
    class Datum(val json: String?)

    companion object {
        const val FRAGMENT = "fragment CmsModule on CmsModule { id moduleKey attributes { json } data { json } }"
    }
}
