package com.torlanix.data.model.cms.model.data

import android.content.Context

/** A banner block: its pictures, spacing and title. */
class CmsBanner(
    val cmsBannerMaterial: List<CmsBannerMaterial>,
    val cmsSpaceInfo: CmsSpaceInfo,
    val cmsTitle: CmsTitle,
)

/** One picture of a banner block and where a tap on it goes. */
class CmsBannerMaterial(
    val materialId: String?,
    val imgUrl: String?,
    val imgWidth: Int,
    val imgHeight: Int,
    val naviTargetUrl: String?,
    val altText: String?,
    val isPresetImage: Boolean,
    /** Set for the pictures of a carousel; null for a static banner. */
    val strCarousel: String?,
) {
    fun getGaCategory(context: Context): String = materialId ?: ""
    fun getGaAction(context: Context): String = naviTargetUrl ?: ""
    fun getGaLabel(context: Context): String = altText ?: ""
}

/** A block's background and padding; paddings are per cent of the screen when [spacingSetting] is "custom". */
class CmsSpaceInfo(
    val backgroundColor: String = "#FFFFFF",
    val spacingSetting: String = "default",
    val paddingTop: Int? = null,
    val paddingBottom: Int? = null,
    val paddingLeft: Int? = null,
    val paddingRight: Int? = null,
)

/** A block's title row. */
class CmsTitle private constructor(
    val title: String?,
    val subTitle: String?,
    val isTurnOn: Boolean,
    val isHide: Boolean,
) {
    class Builder {
        private var title: String? = null
        private var subTitle: String? = null
        private var isTurnOn = false
        private var isHide = false

        fun title(title: String?) = apply { this.title = title }
        fun subTitle(subTitle: String?) = apply { this.subTitle = subTitle }
        fun turnOn(isTurnOn: Boolean) = apply { this.isTurnOn = isTurnOn }
        fun hide(isHide: Boolean) = apply { this.isHide = isHide }
        fun build() = CmsTitle(title, subTitle, isTurnOn, isHide)
    }
}
