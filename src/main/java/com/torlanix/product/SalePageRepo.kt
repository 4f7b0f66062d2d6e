/*
 * Loads a sale page's data through several GraphQL queries and maps their nullable response trees
 * into app models. querySalePage runs the info, extra and realtime queries one after another, then
 * builds a SalePageDataHolder, using empty lists, zero, false or null wherever a field is missing.
 * querySalePageThirdPartyInfo separately collects works and smart-tag data, each behind its own
 * flag. For the three sale-page queries and the back-in-stock query, the error handler given to
 * getOrRaise turns the error list into an Exception carrying a formatted SalePage error code and
 * throws it.
 */
package com.torlanix.product

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.graphql.api.type.SmartTagPageType
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.product.data.SalePageReview
import com.torlanix.product.data.SalePageReviewPreview
import config.AppConfig
import errorcode.ErrorFormatter
import errorcode.ErrorFormatter.ErrorModule
import errorcode.ErrorFormatter.ErrorSource
import graphql.graphQlCdnQuery
import graphql.graphQlQuery
import listing.RelatedBrand
import listing.SalePageListingAdditionalInfo
import response.getOrRaise
import salepage.list.SalePageOrderType
import salepagemodel.MainInfoPair
import salepagemodel.RealTimeDataHolder
import salepagemodel.RelatedCategoryBundle
import salepagemodel.SalePageAdditionalInfo
import salepagemodel.SalePageHotList
import ixrorix.IxroRixWork
import app.productcard4.MemoryPageStore

class SalePageRepo(val dataSource: MemoryPageStore, val recommendProductARepo: RecommendProductRepository) {

    /**
     * The three queries run in sequence inside this suspend function. If querySalePageInfo throws,
     * the extra and realtime queries are never sent and nothing is assembled. Every later step
     * reads only these three responses.
     */
    suspend fun querySalePage(shopId: Int, salePageId: String): SalePageDataHolder {
        val salePageInfo = querySalePageInfo(shopId, salePageId)
        val salePageExtra = querySalePageExtra(shopId, salePageId)
        val realTimeDat = querySalePageRealtimeInfo(shopId, salePageId)

        val gqlMainInfo = salePageInfo.salePage?.mainInfo
        val gqlMainInfoExtra = salePageExtra.salePage?.mainInfo
        // Both main-info halves are required. If either the info or the extra response lacks
        // mainInfo, Data gets null rather than a partial pair.
        val mainInfoPair = if (gqlMainInfo == null || gqlMainInfoExtra == null) null else MainInfoPair(gqlMainInfo, gqlMainInfoExtra)

        val salePageV2Info = SalePageV2Info().apply {
            data = Data(mainInfoPair)
        }

        val additionalInfo = SalePageAdditionalInfo(salePageExtra.salePage?.subInfo)

        val hotList = SalePageHotList(salePageExtra.salePage?.hotList)

        // Null template entries are dropped first, then templates without a title. The remaining
        // titles keep the response order.
        val layoutTitle: List<String> = (salePageExtra.salePage?.layoutTemplate?.filterNotNull() ?: listOf())
            .mapNotNull {
                it.title
            }
        val rtdHolder = realTimeDat.salePage?.realTimeData?.let { RealTimeDataHolder(it) }
        // When the realtime response has no realTimeData, an empty SalePageRealTimeData is used,
        // so callers never receive null here.
        val realTimeData = rtdHolder?.let { SalePageRealTimeData(it) } ?: SalePageRealTimeData()

        // Null entries in sellingQty are removed before the quantity is computed. A missing
        // sellingQty list gives 0.
        val availableQuantity = realTimeDat.salePage?.sellingQty?.filterNotNull()?.let { IAvailableQtyDataType(it).availableQuantity() }
            ?: 0

        val salePageReviewPreview = run {
            val salePageReviewPreview = salePageExtra.salePage?.salePageReviewPreview
            SalePageReviewPreview(
                salePageReviewPreview?.isEnable ?: false,
                salePageReviewPreview?.averageStarLevel ?: 0.0,
                salePageReviewPreview?.totalReviewQty ?: 0,
                salePageReviewPreview?.reviews?.map {
                    // A null review entry still produces a review, with every field set to its
                    // default: empty strings, time 0L and star level 0. A missing reviews list
                    // gives an empty list.
                    SalePageReview(
                        it?.userName ?: "",
                        it?.dateTime?.time ?: 0L,
                        it?.starLevel?.toInt() ?: 0,
                        it?.skuName ?: "",
                        it?.content ?: ""
                    )
                } ?: listOf()
            )
        }

        // The regular-order setting is read only when the checker accepts the major list built
        // above. Otherwise the result is null, even if the response contains
        // regularSalePageSetting.
        val regularOrderSetting =
            if (RegularSalePageChecker.isRegularOrderSalePage(salePageV2Info.data.majorList)) {
                SalePageRegularOrder.from(salePageExtra.salePage?.regularSalePageSetting)
            } else {
                null
            }

        // The bundle is null only when salePageRelatedCategory is absent. The major category is
        // kept only when both its id and its name are present. Mirror entries missing either one
        // are dropped, and a missing mirror list becomes empty.
        val relatedCategoryBundle = salePageExtra.salePage?.salePageRelatedCategory?.let { rc ->
            val major = rc.majorShopCategory?.let {
                val id = it.categoryId
                val name = it.categoryName
                if (id != null && name != null) {
                    RelatedCategory(id, name)
                } else {
                    null
                }
            }
            val spPid = rc.salePageId
            val mirror = rc.mirrorShopCategoryList?.mapNotNull {
                val id = it?.categoryId
                val name = it?.categoryName
                if (id != null && name != null) {
                    RelatedCategory(id, name)
                } else {
                    null
                }
            } ?: listOf()
            RelatedCategoryBundle(spPid, major, mirror)
        }

        // Brand tags with a null or empty name or key are skipped. For example, a tag with key "k"
        // and an empty name produces no RelatedBrand. A missing brand block or tag list gives an
        // empty list.
        val types: List<RelatedBrand> = run {
            val rb = salePageExtra.salePage?.salePageRelatedProductBrand
            if (rb?.productBrandTags != null) {
                rb.productBrandTags!!.mapNotNull {
                    val name = it?.name

                    val key = it?.tagKey
                    if (name.isNullOrEmpty() || key.isNullOrEmpty()) {
                        null
                    } else {
                        RelatedBrand(key, name)
                    }
                }
            } else {
                listOf()
            }
        }

        // A missing listing-info block counts as not excluded from loyalty points.
        val isLoyaltyExcluded = salePageExtra.salePage?.salePageListingAdditionalInfo?.isLoyaltyPointExcluded ?: false

        val salePageListingAdditionalInfo = SalePageListingAdditionalInfo(isLoyaltyExcluded)

        return SalePageDataHolder(
            salePageV2Info,
            additionalInfo,
            hotList,
            layoutTitle,
            realTimeData,
            availableQuantity,
            salePageReviewPreview,
            regularOrderSetting,
            relatedCategoryBundle,
            types,
            salePageListingAdditionalInfo
        )
    }

    /**
     * Requests works filtered to this single sale page id. Only the works of the first returned
     * board are mapped; a gap anywhere in the chain yields an empty list. The error handler here
     * is empty and does not go through errorToException.
     */
    suspend fun queryIxroRixWorks(shopId: Int, salePageId: String): List<IxroRixWork> {
        val response = graphQlCdnQuery(
            Android_getIxroRixListQuery(
                shopId,
                Input.fromNullable(PagingInput(Input.absent(), 0)),
                Input.fromNullable(PagingInput(Input.fromNullable(15), 0)),
                Input.fromNullable(
                    listOf(
                        WorkFilterInput(
                            "salePageId",
                            listOf(salePageId),
                            WorkFilterType.SINGLE
                        )
                    )
                )
            )
        ).getOrRaise { _, _ -> }

        val sqResponse = response?.boardModule
        val boardList = sqResponse?.boardContent?.boards
        val works = boardList?.firstOrNull()?.workContent?.works
        return works?.map {
            IxroRixWork.from(it)
        } ?: listOf()
    }

    /**
     * Every argument except shopId and salePageId is fixed here. The promotion source id comes
     * from AppConfig. This call and querySalePageInfo use graphQlCdnQuery.
     */
    suspend fun querySalePageExtra(shopId: Int, salePageId: String) = graphQlCdnQuery(
        Android_salePage_extraQuery(
            shopId = shopId,
            salePageId = salePageId,
            salePageSourceType = SalePageSourceType.ANDROIDAPP,
            salePageOrderType = Input.fromNullable(SalePageOrderType.c.orderType),
            topicSourceType = "MobileHome",
            locationId = "SpItemAd",
            feature = Input.fromNullable("ShopCategory"),
            promotionSourceId = AppConfig.getPromotionSourceId(),
            promoSourcePageType = Input.fromNullable(PromotionSourcePageType.SALEPAGE)
        )
    ).getOrRaise { errors, _ ->
        val e = errorToException(errors)
        e.toString()
        throw e
    }

    suspend fun querySalePageInfo(shopId: Int, salePageId: String) = graphQlCdnQuery(
        Android_salePageQuery(
            shopId,
            salePageId,
            SalePageSourceType.ANDROIDAPP
        )
    ).getOrRaise { errors, _ ->
        val e = errorToException(errors)
        e.toString()
        throw e
    }

    /**
     * Unlike the info and extra queries, the realtime query goes through graphQlQuery instead of
     * graphQlCdnQuery.
     */
    suspend fun querySalePageRealtimeInfo(shopId: Int, salePageId: String) = graphQlQuery(
        Android_salePage_realtime_infoQuery(
            shopId,
            salePageId,
            SalePageSourceType.ANDROIDAPP
        )
    ).getOrRaise { errors, _ ->
        val e = errorToException(errors)
        e.toString()
        throw e
    }

    suspend fun queryBackInStockSubscribedBySalePageId(
        salePageId: String,
        shopId: String
    ): List<Android_getBackInStockQuery.SkuList> {
        // Here shopId is a String, whereas the other queries take an Int. A missing backInStock,
        // subscribedSku or skuList gives an empty list.
        return graphQlQuery(
            Android_getBackInStockQuery(
                appId = AppConfig.getAppId(),
                salesPageId = salePageId,
                shopId = shopId
            )
        ).getOrRaise { errors, _ ->
            val e = errorToException(errors)
            e.toString()
            throw e
        }.backInStock?.subscribedSku?.skuList ?: listOf()
    }

    /**
     * Expects at least one error; only the first one decides the result, and any later errors are
     * ignored.
     */
    private fun errorToException(errors: List<Error>): Exception {
        val first = errors[0]

        // An error without a code yields the bare code instead of a formatted one
        val code = first.customAttributes["code"] as String? ?: return Exception("99")

        // Each known code maps to a fixed two-digit suffix, and any unknown code falls back to
        // "99". For example, "CACHE_ERROR" produces formatErrorCode("98").
        return when (code) {
            "FETCH_API_ERROR" -> {
                // The match is a case-sensitive substring test. A message such as "upstream
                // timeout" gives "03", while any other FETCH_API_ERROR message gives "04".
                if (first.message.contains("timeout")) {
                    Exception(formatErrorCode("03"))
                } else {
                    Exception(formatErrorCode("04"))
                }
            }
            "SALEPAGE_MAIN_NOT_ON_SALE" -> Exception(formatErrorCode("05"))
            "SALEPAGE_MAIN_INFO_ERROR" -> Exception(formatErrorCode("01"))
            "SALEPAGE_SUB_INFO_ERROR" -> Exception(formatErrorCode("02"))
            "CACHE_ERROR" -> Exception(formatErrorCode("98"))
            else -> Exception(formatErrorCode("99"))
        }
    }

    /**
     * Every exception built by errorToException uses the BFF source, the fixed "001" value and the
     * SalePage module; only the suffix changes.
     */
    private fun formatErrorCode(errorCode: String): String {
        return ErrorFormatter.format(ErrorSource.BFF, "001", errorCode, ErrorModule.SalePage)
    }

    suspend fun querySalePageSmartTagModule(shopId: Int, salePageId: String): SalePageSmartTagData {
        val smartTagDat = graphQlCdnQuery(
            Android_smartTagDataQuery(
                shopId,
                SmartTagPageType.SALEPAGE,
                salePageId,
                true
            )
        ).getOrRaise { _, _ -> }

        // When the response has no smart-tag page, a page with no tags, no products and a null
        // total count is substituted, so the result always wraps a page.
        return SalePageSmartTagData( smartTagDat.smartTag?.page ?: Android_smartTagDataQuery.Page(tags = listOf(), productInfo = Android_smartTagDataQuery.ProductInfo(products = listOf(), totalCount = null)))
    }

    suspend fun querySalePageThirdPartyInfo(
        shopId: Int,
        salePageId: String,
        isIxroRixEnabled: Boolean,
        isObelixSmartTagEnabled: Boolean
    ): SalePageThirdPartyInfo {
        // Each flag controls only its own query. A disabled source costs no network call and
        // contributes an empty result. When both are enabled, the works query finishes before the
        // smart-tag query starts.
        val ixroRixWorkList: List<IxroRixWork> = if (isIxroRixEnabled) {
            queryIxroRixWorks(shopId, salePageId)
        } else {
            listOf()
        }

        val salePageSmartTagData: SalePageSmartTagData = if (isObelixSmartTagEnabled) {
            querySalePageSmartTagModule(shopId, salePageId)
        } else {
            SalePageSmartTagData(listOf(), listOf())
        }

        return SalePageThirdPartyInfo(
            ixroRixRelatedWorks = ixroRixWorkList,
            smartTagInfo = salePageSmartTagData,
        )
    }
}
