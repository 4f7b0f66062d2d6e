package app.cms.model

import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsTitle

/** A block's title row (view type 7). */
class CmsTitleItem(@JvmField val cmsTitle: CmsTitle) : CmsModuleWrapper<CmsTitle>(7, cmsTitle)

/** A text with a link (the blog text row, view type 9). */
class CmsLinkItem(@JvmField val text: String?, @JvmField val linkUrl: String?) : CmsModuleWrapper<String?>(9, text)
