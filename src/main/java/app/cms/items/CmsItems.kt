package app.cms.items

import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** A banner row (carousel or columns, by [type]). */
class CmsBannerItem(type: Int, @JvmField val banner: CmsBanner) : CmsModuleWrapper<CmsBanner>(type, banner)

/** A product row: one card of a product block, at [position] of its [itemCount]. */
abstract class CmsProductItem(
    type: Int,
    @JvmField val product: CmsProduct?,
    @JvmField val spaceInfo: CmsSpaceInfo,
    @JvmField val position: Int,
    @JvmField val itemCount: Int,
    @JvmField val cmsTitle: CmsTitle,
) : CmsModuleWrapper<CmsProduct?>(type, product)

/** ProductA: two cards a row. */
class CmsProductAItem(product: CmsProduct?, spaceInfo: CmsSpaceInfo, position: Int, itemCount: Int, cmsTitle: CmsTitle) :
    CmsProductItem(6, product, spaceInfo, position, itemCount, cmsTitle)

/** ProductB: two cards a row. */
class CmsProductBItem(product: CmsProduct?, spaceInfo: CmsSpaceInfo, position: Int, itemCount: Int, cmsTitle: CmsTitle) :
    CmsProductItem(13, product, spaceInfo, position, itemCount, cmsTitle)

/** ProductC: three cards a row. */
class CmsProductCItem(product: CmsProduct?, spaceInfo: CmsSpaceInfo, position: Int, itemCount: Int, cmsTitle: CmsTitle) :
    CmsProductItem(22, product, spaceInfo, position, itemCount, cmsTitle)
