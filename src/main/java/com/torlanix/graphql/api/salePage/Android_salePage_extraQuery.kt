/*
 * Describes the query for the parts of a sale page beyond its main info: descriptions, hot list,
 * layout template titles, review preview, regular-order periods, related categories and brands,
 * and a listing flag. It follows the same JsonDataQuery pattern as the main sale-page query,
 * handing over DOCUMENT, the Data class and a list holding "salePage". Each nested class must
 * therefore mirror one selection in DOCUMENT.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.JsonDataQuery
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.SalePageSourceType

/** A sale page's further info: descriptions, hot list, reviews, categories, brands, regular-order setting. */
class Android_salePage_extraQuery(
    val shopId: Int,
    val salePageId: String,
    val salePageSourceType: SalePageSourceType,
    val salePageOrderType: Input<String>,
    val topicSourceType: String,
    val locationId: String,
    val feature: Input<String>,
    val promotionSourceId: String,
    val promoSourcePageType: Input<PromotionSourcePageType>,
) : JsonDataQuery<Android_salePage_extraQuery.Data>("Android_salePage_extra", DOCUMENT, Data::class.java, listOf("salePage")) {
    /**
     * Passes all nine constructor values under the $-variable names DOCUMENT declares. The three
     * Input-typed values, salePageOrderType, feature and promoSourcePageType, are the ones
     * DOCUMENT declares without !.
     */
    override fun variableMap(): Map<String, Any?> = mapOf(
        "shopId" to shopId, "salePageId" to salePageId, "salePageSourceType" to salePageSourceType,
        "salePageOrderType" to salePageOrderType, "topicSourceType" to topicSourceType, "locationId" to locationId,
        "feature" to feature, "promotionSourceId" to promotionSourceId, "promoSourcePageType" to promoSourcePageType,
    )

    class MainInfo(val shortDescription: String?, val subDescript: String?)
    class SubInfo(val description: String?, val specification: String?)
    class HotListItem(val salePageId: Int?, val title: String?)
    class LayoutTemplate(val title: String?)
    class DateTime(val time: Long?)
    class Review(val userName: String?, val dateTime: DateTime?, val starLevel: Double?, val skuName: String?, val content: String?)
    /**
     * Mirrors salePageReviewPreview: reviews may be null and may also hold null entries, so any
     * reader of this class must handle both.
     */
    class SalePageReviewPreview(val isEnable: Boolean?, val averageStarLevel: Double?, val totalReviewQty: Int?, val reviews: List<Review?>?)
    /**
     * periods comes from regularSalePageSetting { periods }, a list of Ints that is null when the
     * whole setting is null.
     */
    class RegularSalePageSetting(val periods: List<Int>?)
    class ShopCategory(val categoryId: Int?, val categoryName: String?)
    /**
     * majorShopCategory is one category, while mirrorShopCategoryList lists further categories of
     * the same ShopCategory shape; both are selected with categoryId and categoryName.
     */
    class SalePageRelatedCategory(val salePageId: Int?, val majorShopCategory: ShopCategory?, val mirrorShopCategoryList: List<ShopCategory?>?)
    class ProductBrandTag(val name: String?, val tagKey: String?)
    class SalePageRelatedProductBrand(val productBrandTags: List<ProductBrandTag?>?)
    class SalePageListingAdditionalInfo(val isLoyaltyPointExcluded: Boolean?)

    /**
     * Each property matches one selection under salePage in DOCUMENT, in the same order, and every
     * one is nullable.
     */
    class SalePage(
        val mainInfo: MainInfo?,
        val subInfo: SubInfo?,
        val hotList: List<HotListItem?>?,
        val layoutTemplate: List<LayoutTemplate?>?,
        val salePageReviewPreview: SalePageReviewPreview?,
        val regularSalePageSetting: RegularSalePageSetting?,
        val salePageRelatedCategory: SalePageRelatedCategory?,
        val salePageRelatedProductBrand: SalePageRelatedProductBrand?,
        val salePageListingAdditionalInfo: SalePageListingAdditionalInfo?,
    )

    class Data(val salePage: SalePage?) : ReadOnlyData()

    companion object {
        val DOCUMENT = """
            query Android_salePage_extra(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}salePageSourceType: SalePageSourceType!,
              ${'$'}salePageOrderType: String, ${'$'}topicSourceType: String!, ${'$'}locationId: String!, ${'$'}feature: String,
              ${'$'}promotionSourceId: String!, ${'$'}promoSourcePageType: PromotionSourcePageType) {
              salePage(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, source: ${'$'}salePageSourceType) {
                mainInfo { shortDescription subDescript }
                subInfo { description specification }
                hotList { salePageId title }
                layoutTemplate { title }
                salePageReviewPreview { isEnable averageStarLevel totalReviewQty reviews { userName dateTime { time } starLevel skuName content } }
                regularSalePageSetting { periods }
                salePageRelatedCategory { salePageId majorShopCategory { categoryId categoryName } mirrorShopCategoryList { categoryId categoryName } }
                salePageRelatedProductBrand { productBrandTags { name tagKey } }
                salePageListingAdditionalInfo { isLoyaltyPointExcluded }
              }
            }
        """.trimIndent()
    }
}
