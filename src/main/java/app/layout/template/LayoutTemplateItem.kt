/*
 * Flattens one LayoutTemplateData into read-only properties, wrapping the nested picture path and
 * target info in LayoutPicturePath2 and LayoutTargetInfo, and turning both prices into BigDecimal.
 */
package app.layout.template

import com.torlanix.graphql.api.fragment.LayoutTemplateData

import java.math.BigDecimal

class LayoutTemplateItem(bffData: LayoutTemplateData) {

    val act: String? = bffData.act

    val color: String? = bffData.color

    val displayDef: String? = bffData.displayDef

    val link: String? = bffData.link

    val order: Int? = bffData.order

    val picHeight: Int? = bffData.picHeight

    val picWidth: Int? = bffData.picWidth

    val picturePath =
        bffData.picturePath?.let { LayoutPicturePath2(it) }

    /**
     * Parsing the value's text form keeps a null price null; text that BigDecimal cannot parse
     * throws NumberFormatException.
     */
    val price: BigDecimal? = bffData.price?.let {
        BigDecimal("$it")
    }

    val salePageId = bffData.salePageId

    val slaveTitle: String? = bffData.slaveTitle

    /**
     * Same text-based conversion as price.
     */
    val suggestPrice: BigDecimal? = bffData.suggestPrice?.let {
        BigDecimal("$it")
    }

    val targetInfo = bffData.targetInfo?.let { LayoutTargetInfo(it) }

    val title: String? = bffData.title
}
