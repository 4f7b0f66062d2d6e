package com.torlanix.data.model.cms.parser

import app.buyagain.BuyAgainProductAttributesResponse
import app.buyagain.ProductAttributesResponse
import app.cms.CmsPageType
import app.cms.SpaceInfo
import app.cms.Title
import app.cms.items.CmsBannerItem
import app.cms.items.CmsProductAItem
import app.cms.items.CmsProductBItem
import app.cms.items.CmsProductCItem
import app.cms.model.CmsLinkItem
import app.cms.model.CmsModuleItem
import app.cms.model.CmsTitleItem
import app.salepage.response.ActivityAAttributesResponse
import banner.BannerAttributes
import blog.BlogAAttributesResponse
import blog.BlogBAttributesResponse
import board.BoardAttributesResponse
import board.BoardItem
import catering.CateringReservationAttributesResponse
import cmsitem.CmsBlogItem2
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import item.ActivityItem
import item.ProductItem
import quickentry.QuickEntryAAttributesResponse
import search.SearchAAttributesResponse

/** Makes a CMS module's list rows: its title row (when turned on), then its content rows. */
interface CmsModuleParser<W : CmsModuleWrapper<*>> {
    fun parse(module: CmsModuleItem<*, *>): List<W>
}

internal fun Title?.toCmsTitle(): CmsTitle = CmsTitle.Builder()
    .title(this?.title).subTitle(this?.subTitle)
    .turnOn(this?.isTurnOn == true).hide(this?.isHide == true)
    .build()

internal fun SpaceInfo?.toCmsSpaceInfo(): CmsSpaceInfo = CmsSpaceInfo(
    this?.backgroundColor ?: "#FFFFFF", this?.spacingSetting ?: "default",
    this?.paddingTop, this?.paddingBottom, this?.paddingLeft, this?.paddingRight,
)

/** The title row of a block, when its title is turned on. */
internal fun titleRows(title: CmsTitle): List<CmsModuleWrapper<*>> =
    if (title.isTurnOn) listOf(CmsTitleItem(title)) else emptyList()

/** The module's data list, as the module factory parsed it. */
@Suppress("UNCHECKED_CAST")
internal fun <T> CmsModuleItem<*, *>.dataList(): List<T> = (data as? List<T?>).orEmpty().filterNotNull()

/** Banner blocks: one row of [viewType] over the module's pictures. */
abstract class CmsBannerParser(val cmsType: CmsPageType, val pageId: String?, private val viewType: Int) : CmsModuleParser<CmsModuleWrapper<*>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> {
        val attributes = module.attributes as BannerAttributes
        val title = attributes.title.toCmsTitle()
        val materials = attributes.materials.orEmpty().map {
            CmsBannerMaterial(
                it.materialId ?: module.type.name, it.imgUrl, it.imgWidth ?: 0, it.imgHeight ?: 0,
                it.linkUrl, it.altText, it.isPresetImage ?: true, if (viewType == 5) module.key else null,
            )
        }
        if (materials.isEmpty()) return emptyList()
        return titleRows(title) + CmsBannerItem(viewType, CmsBanner(materials, attributes.spaceInfo.toCmsSpaceInfo(), title))
    }
}

/** BannerA: the carousel (view type 5). */
class CmsBannerAParser(cmsType: CmsPageType, pageId: String?) : CmsBannerParser(cmsType, pageId, 5)

/** BannerB: one picture a row (view type 2). */
class CmsBannerBParser(cmsType: CmsPageType, pageId: String?) : CmsBannerParser(cmsType, pageId, 2)

/** BannerC: two pictures a row (view type 12). */
class CmsBannerCParser(cmsType: CmsPageType, pageId: String?) : CmsBannerParser(cmsType, pageId, 12)

/** BannerD: three pictures a row (view type 3). */
class CmsBannerDParser(cmsType: CmsPageType, pageId: String?) : CmsBannerParser(cmsType, pageId, 3)

/** BannerE: two rows of two (view type 4). */
class CmsBannerEParser(cmsType: CmsPageType, pageId: String?) : CmsBannerParser(cmsType, pageId, 4)

/** BannerF: two rows of three (view type 23). */
class CmsBannerFParser(cmsType: CmsPageType, pageId: String?) : CmsBannerParser(cmsType, pageId, 23)

/** Header modules hold the page header's settings (its toolbox), not list rows. */
class QuaveTecAParser(val pageId: String?) : CmsModuleParser<CmsModuleWrapper<*>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> = emptyList()
}

class QuaveTecBParser(val pageId: String?) : CmsModuleParser<CmsModuleWrapper<*>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> = emptyList()
}

/** Product blocks: the title row, then one card row per product. */
abstract class CmsProductParser : CmsModuleParser<CmsModuleWrapper<*>> {
    abstract fun row(product: CmsProduct, spaceInfo: CmsSpaceInfo, position: Int, count: Int, title: CmsTitle): CmsModuleWrapper<*>

    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> {
        val attributes = module.attributes as ProductAttributesResponse
        val title = attributes.title.toCmsTitle()
        val spaceInfo = attributes.spaceInfo.toCmsSpaceInfo()
        val products = module.dataList<ProductItem>().filter { it.salePageId != null }
        if (products.isEmpty()) return emptyList()
        return titleRows(title) + products.mapIndexed { index, it -> row(it.toCmsProduct(), spaceInfo, index, products.size, title) }
    }

    private fun ProductItem.toCmsProduct() = CmsProduct(
        salePageId!!, salePageCode, statusDef, title, imgUrl ?: "", null, price, suggestPrice, null, 0.0,
        null, null, null, null, null, null, isRestricted,
    )
}

class CmsProductAParser : CmsProductParser() {
    override fun row(product: CmsProduct, spaceInfo: CmsSpaceInfo, position: Int, count: Int, title: CmsTitle) =
        CmsProductAItem(product, spaceInfo, position, count, title)
}

class CmsProductBParser : CmsProductParser() {
    override fun row(product: CmsProduct, spaceInfo: CmsSpaceInfo, position: Int, count: Int, title: CmsTitle) =
        CmsProductBItem(product, spaceInfo, position, count, title)
}

class CmsProductCParser : CmsProductParser() {
    override fun row(product: CmsProduct, spaceInfo: CmsSpaceInfo, position: Int, count: Int, title: CmsTitle) =
        CmsProductCItem(product, spaceInfo, position, count, title)
}

/** BlogA: the title row, then one article row (view type 8) per article. */
class CmsBlogAParser(val pageId: String?) : CmsModuleParser<CmsModuleWrapper<*>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> {
        val attributes = module.attributes as BlogAAttributesResponse
        val title = attributes.title.toCmsTitle()
        return titleRows(title) + attributes.blogs.orEmpty().map { CmsBlogItem2(it, title) }
    }
}

/** BlogB: the title row and the text row (view type 9). */
class CmsBlogBParser : CmsModuleParser<CmsModuleWrapper<*>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> {
        val attributes = module.attributes as BlogBAttributesResponse
        return titleRows(attributes.title.toCmsTitle()) + CmsLinkItem(attributes.text, null)
    }
}

/** ActivityA: the countdown row (view type 10) over the activity's schedule. */
class CmsActivityAParser : CmsModuleParser<CmsModuleWrapper<*>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> =
        listOf(CmsModuleWrapper(10, module.attributes as ActivityAAttributesResponse))
}

/** ActivityB: one promotion row (view type 11) per activity. */
class CmsActivityBParser : CmsModuleParser<CmsModuleWrapper<*>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> =
        module.dataList<ActivityItem>().map { CmsModuleWrapper(11, it) }
}

/** BoardA: the title row, one row per staff-board work (view type 14) and the footer (15). */
class CmsBoardAParser : CmsModuleParser<CmsModuleWrapper<*>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> {
        val attributes = module.attributes as BoardAttributesResponse
        val boards = module.dataList<BoardItem>()
        if (boards.isEmpty()) return emptyList()
        return titleRows(attributes.title.toCmsTitle()) + boards.map { CmsModuleWrapper(14, it) } + CmsModuleWrapper(15, attributes.seeMoreLink)
    }
}

/** QuickEntryA: one row (view type 16) of the entries. */
class CmsQuickEntryModuleParser(val pageId: String?) : CmsModuleParser<CmsModuleWrapper<*>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> {
        val attributes = module.attributes as QuickEntryAAttributesResponse
        return titleRows(attributes.title.toCmsTitle()) + CmsModuleWrapper(16, attributes.entries.orEmpty())
    }
}

/** SearchA: the search box row (view type 17). */
class CmsSearchAParser : CmsModuleParser<CmsModuleWrapper<*>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> =
        listOf(CmsModuleWrapper(17, (module.attributes as SearchAAttributesResponse).placeholder))
}

/** BuyAgainProductA: the buy-again row (view type 18). */
class CmsBuyAgainProductAParser : CmsModuleParser<CmsModuleWrapper<*>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> {
        val attributes = module.attributes as BuyAgainProductAttributesResponse
        return titleRows(attributes.title.toCmsTitle()) + CmsModuleWrapper(18, attributes)
    }
}

/** CateringReservation: the reservation entry row (view type 19). */
class CmsCateringReservationParser(val pageId: String?) : CmsModuleParser<CmsModuleWrapper<*>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<*>> =
        listOf(CmsModuleWrapper(19, module.attributes as CateringReservationAttributesResponse))
}

/** CateringReservationOrders: the orders row (view type 20) with the orders given. */
class CmsCateringReservationOrdersParser(
    private val reservationOrders: List<Any>,
    private val canShowAsList: Boolean,
) : CmsModuleParser<CmsModuleWrapper<CmsCateringReservationOrders>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<CmsCateringReservationOrders>> =
        listOf(CmsModuleWrapper(20, CmsCateringReservationOrders(reservationOrders, canShowAsList)))
}

/** MemberCard: the member-card row (view type 21) over the card's data. */
class CmsMemberCardParser(private val card: CmsMemberCard) : CmsModuleParser<CmsModuleWrapper<CmsMemberCard>> {
    override fun parse(module: CmsModuleItem<*, *>): List<CmsModuleWrapper<CmsMemberCard>> =
        listOf(CmsModuleWrapper(21, card))
}
