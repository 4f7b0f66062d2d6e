package com.torlanix.data.model.salepagev2info

import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageRealTimeData
import java.math.BigDecimal

/** A sale page as the backend's sale-page info gives it (the fields the cards read). */
class SalePageWrapper(
    val salePageId: Int = 0,
    val title: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    /** A [salepage.SalePageStatus] name. */
    val statusDef: String = "Normal",
    /** A [soldout.SoldOutAction] name. */
    val soldOutActionType: String? = null,
    val isShareToBuy: Boolean = false,
    val isPointsPayProduct: Boolean = false,
    val skuPropertySetList: List<SKUPropertySet> = emptyList(),
    val majorList: List<Major> = emptyList(),
    val mainImageList: List<Image> = emptyList(),
    val shopCategoryId: Int = 0,
    val shopCategoryText: String = "",
    /** An age-restricted product: the page asks the buyer's age first. */
    val isRestricted: Boolean = false,
    val shortDescription: String? = "",
    val subDescript: String? = "",
    val promotions: List<Promotion> = emptyList(),
    val gifts: List<SalePageGift> = emptyList(),
    val pointsPayPairs: List<PointsPayPair> = emptyList(),
    val eCoupons: List<SalePageECoupons>? = null,
    val isAPPOnlyPromotion: Boolean = false,
    val isHiddenSalePage: Boolean = false,
    val freeShippingTag: String? = null,
    val isPurchaseExtra: Boolean = false,
    val canOverseaShipping: Boolean = false,
    val productType: ProductTypeDef = ProductTypeDef.Normal,
    val serviceTye: Int = 0,
) {
    /** The page's pictures. */
    val imageList: List<Image> get() = mainImageList

    /** The info answer this wrapper was made from, and the page's live data. */
    var salePageInfo: SalePageV2Info? = null
        private set
    var realTimeData: SalePageRealTimeData? = null
        private set

    private constructor(page: SalePageWrapper, info: SalePageV2Info?, realTimeData: SalePageRealTimeData?) : this(
        page.salePageId, page.title, page.price, page.statusDef, page.soldOutActionType, page.isShareToBuy,
        page.isPointsPayProduct, page.skuPropertySetList, page.majorList, page.mainImageList,
        page.shopCategoryId, page.shopCategoryText, page.isRestricted, page.shortDescription, page.subDescript,
        page.promotions, page.gifts, page.pointsPayPairs, page.eCoupons, page.isAPPOnlyPromotion, page.isHiddenSalePage,
        page.freeShippingTag, page.isPurchaseExtra, page.canOverseaShipping, page.productType, page.serviceTye,
    ) {
        salePageInfo = info
        this.realTimeData = realTimeData
    }

    constructor(info: SalePageV2Info) : this(info.data ?: EMPTY, info, null)

    /** The sale page of the GraphQL sale-page queries; no main info gives no sale page's values. */
    constructor(pair: salepagemodel.MainInfoPair?) : this(
        pair?.mainInfo?.salePageId ?: 0,
        pair?.mainInfo?.title.orEmpty(),
        pair?.mainInfo?.price ?: BigDecimal.ZERO,
        pair?.mainInfo?.statusDef ?: "Normal",
        pair?.mainInfo?.soldOutActionType,
        pair?.mainInfo?.isShareToBuy ?: false,
        pair?.mainInfo?.isPointsPayProduct ?: false,
        pair?.mainInfo?.skuPropertySetList.orEmpty().map { SKUPropertySet(it.SaleProductSKUId) },
        pair?.mainInfo?.majorList.orEmpty().map { Major(it.ShippingTypeDef ?: 0) },
        pair?.mainInfo?.imageList.orEmpty().mapNotNull { it.PicUrl?.let(::Image) },
        pair?.mainInfo?.shopCategoryId ?: 0,
        pair?.mainInfo?.shopCategoryText.orEmpty(),
        pair?.mainInfo?.isRestricted ?: false,
        pair?.mainInfoExtra?.shortDescription,
        pair?.mainInfoExtra?.subDescript,
        pair?.mainInfo?.promotions.orEmpty(),
        pair?.mainInfo?.gifts.orEmpty(),
        eCoupons = pair?.mainInfo?.eCoupons,
        isAPPOnlyPromotion = pair?.mainInfo?.isAPPOnlyPromotion ?: false,
        freeShippingTag = pair?.mainInfo?.freeShippingTag,
        canOverseaShipping = pair?.mainInfo?.canOverseaShipping ?: false,
    )

    constructor(info: SalePageV2Info?, realTimeData: SalePageRealTimeData) : this(info?.data ?: EMPTY, info, realTimeData)

    /** The return code of the info answer this wrapper was made from. */
    fun getSalePageV2InfoReturnCode(): String? = salePageInfo?.returnCode

    fun getSKUPropertySetList(): List<SKUPropertySet> = skuPropertySetList

    /** More than one SKU to choose from. */
    fun hasSKU(): Boolean = skuPropertySetList.size > 1

    companion object {
        /** No sale page: what a failed lookup gives (compared by identity). */
        @JvmField
        val EMPTY = SalePageWrapper()
    }

    class Major(val ShippingTypeDef: Int, val VirtualProductDisplayTypeDef: Int? = null)
    class Image(val PicUrl: String)
}
