/*
 * Copies the four picture-path fields of a LayoutTemplateData.PicturePath into read-only
 * properties at construction, without keeping the source object.
 */
package app.layout.template

import com.torlanix.graphql.api.fragment.LayoutTemplateData

class LayoutPicturePath2(bffLayoutPicturePath: LayoutTemplateData.PicturePath) {

    val fullUrl = bffLayoutPicturePath.fullUrl

    val imagePath = bffLayoutPicturePath.imagePath

    val lastUpdatedTime = bffLayoutPicturePath.lastUpdatedTime

    val rootUrl = bffLayoutPicturePath.rootUrl
}
