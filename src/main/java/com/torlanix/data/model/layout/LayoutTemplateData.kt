package com.torlanix.data.model.layout

/**
 * One item of a layout template (an image with its link).
 */
data class LayoutTemplateData(
    val title: String?,
    val link: String?,
    val picturePath: PicturePath?,
) {
    data class PicturePath(val fullUrl: String?)
}
