/*
 * Describes the query for a sale page's main info: the variables sent, the GraphQL text and the
 * classes the answer is read into. It has no hand-written response reader. Instead it hands the
 * operation name, DOCUMENT, the Data class and a list holding "salePage" to JsonDataQuery, so the
 * class shapes below must mirror the selection set.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.JsonDataQuery
import com.torlanix.graphql.api.type.SalePageSourceType
import java.math.BigDecimal

/** A sale page's main info. */
class Android_salePageQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType,
) : JsonDataQuery<Android_salePageQuery.Data>("Android_salePage", DOCUMENT, Data::class.java, listOf("salePage")) {
    /**
     * Keys must match the $-variable names declared in DOCUMENT; source goes in as the enum value
     * itself, not its rawValue.
     */
    override fun variableMap(): Map<String, Any?> = mapOf("shopId" to shopId, "salePageId" to salePageId, "source" to source)

    /**
     * Property names keep the capitals of the selected fields (SaleProductSKUId, ShippingTypeDef,
     * PicUrl), as they are spelled in DOCUMENT.
     */
    class Sku(val SaleProductSKUId: Int)
    class Major(val ShippingTypeDef: Int?)
    class Image(val PicUrl: String?)

    /**
     * Every property is nullable and lines up one to one with a field under mainInfo in DOCUMENT.
     * promotions, gifts and eCoupons use the app's salepagev2info model classes rather than
     * classes nested here.
     */
    class MainInfo(
        val salePageId: Int?,
        val title: String?,
        val price: BigDecimal?,
        val statusDef: String?,
        val soldOutActionType: String?,
        val isShareToBuy: Boolean?,
        val isPointsPayProduct: Boolean?,
        val skuPropertySetList: List<Sku>?,
        val majorList: List<Major>?,
        val imageList: List<Image>?,
        val shopCategoryId: Int?,
        val shopCategoryText: String?,
        val isRestricted: Boolean?,
        val promotions: List<com.torlanix.data.model.salepagev2info.Promotion>?,
        val gifts: List<com.torlanix.data.model.salepagev2info.SalePageGift>?,
        val eCoupons: List<com.torlanix.data.model.salepagev2info.SalePageECoupons>?,
        val isAPPOnlyPromotion: Boolean?,
        val freeShippingTag: String?,
        val canOverseaShipping: Boolean?,
    )

    class SalePage(val mainInfo: MainInfo?)

    class Data(val salePage: SalePage?) : ReadOnlyData()

    companion object {
        val DOCUMENT = """
            query Android_salePage(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}source: SalePageSourceType!) {
              salePage(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, source: ${'$'}source) {
                mainInfo { salePageId title price statusDef soldOutActionType isShareToBuy isPointsPayProduct
                  skuPropertySetList { SaleProductSKUId } majorList { ShippingTypeDef } imageList { PicUrl }
                  shopCategoryId shopCategoryText isRestricted
                  promotions { title picUrl typeDef discountTypeDef startDateTime { timeLong } endDateTime { timeLong }
                    isPromotionEngine targetRegionTypeDef promotionTargetMemberTierList { crmShopMemberCardName }
                    isForCondition isForEstimatePrice isTagDoNotShow }
                  gifts { Title PicUrl SellingQty SalePageId }
                  eCoupons { CyteRoList { Id Title TypeDef IsUsing IsOnline IsOffline EndDateTime { timeLong } } }
                  isAPPOnlyPromotion freeShippingTag canOverseaShipping }
              }
            }
        """.trimIndent()
    }
}
