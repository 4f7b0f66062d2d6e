package com.torlanix.data.model.salepagev2info

import app.promotion.PromotionConditionType
import com.torlanix.data.model.DateTimeValue
import couponmodel.Coupon
import java.util.Date

/** A promotion a sale page takes part in. */
class Promotion(
    val title: String = "",
    val picUrl: String? = null,
    /** The promotion's condition. */
    val typeDef: PromotionConditionType = PromotionConditionType.Unknown,
    val discountTypeDef: PromotionDiscountTypeDef = PromotionDiscountTypeDef.Unknown,
    val startDateTime: DateTimeValue = DateTimeValue(0),
    val endDateTime: DateTimeValue = DateTimeValue(0),
    val isPromotionEngine: Boolean = false,
    /** A [TargetRegionType] name. */
    val targetRegionTypeDef: String? = null,
    val promotionTargetMemberTierList: List<MemberTier> = emptyList(),
    val isForCondition: Boolean = false,
    val isForEstimatePrice: Boolean = false,
    val isTagDoNotShow: Boolean = false,
) {
    /** A member tier a promotion is for, by its member card's name. */
    class MemberTier(val crmShopMemberCardName: String? = null)
}

/** What a promotion gives. */
enum class PromotionDiscountTypeDef { Unknown, DiscountPrice, DiscountRate, FreeGift }

/** Whom a promotion is for: everyone, or members in some countries or regions. */
enum class TargetRegionType {
    All, CountryRegion;

    companion object {
        @JvmStatic
        fun from(value: String?): TargetRegionType = entries.firstOrNull { it.name == value } ?: All
    }
}

/** A physical product, or a virtual one (a ticket, a voucher). */
enum class ProductTypeDef { Normal, Virtual }

/** A gift that comes with a sale page. */
class SalePageGift(val Title: String? = null, val PicUrl: String? = null, val SellingQty: Int = 0, val SalePageId: Int = 0)

/** A points-and-price pair of a points product. */
class PointsPayPair(val pairsPoints: Int? = null, val pairsPrice: java.math.BigDecimal? = null)

/** The e-coupons usable on a sale page. */
class SalePageECoupons(val CyteRoList: List<SalePageCyteRo> = emptyList())

/** One e-coupon usable on a sale page. */
class SalePageCyteRo(
    val Id: Long = 0,
    val Title: String? = null,
    val TypeDef: String = "",
    val IsUsing: Boolean = false,
    val IsOnline: Boolean = true,
    val IsOffline: Boolean = false,
    val EndDateTime: DateTimeValue = DateTimeValue(0),
) {
    /** The coupon as the coupon pages show it (not collected yet). */
    fun toCoupon(): Coupon = Coupon(
        Id, Title, TypeDef, 0, 0, IsOnline, IsOffline, EndDateTime, null, null, "", "", false, null, null, Date(),
    )
}
