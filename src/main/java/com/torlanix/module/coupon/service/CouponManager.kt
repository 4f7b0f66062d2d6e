package com.torlanix.module.coupon.service

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import couponmodel.Coupon
import java.util.Date

/** The coupon rules: coupon kinds by type code, and the coupon built from its detail and the member's state. */
class CouponManager() {
    /** The DI graph's form: the app's migration preferences and network config (the rules need neither). */
    constructor(appMigrationPrefs: app.listeners.AppMigrationPrefs, networkConfig: config.NetworkConfig) : this()

    /** Tells the coupon lists of this manager to reload; nothing in the build tells it yet. */
    val refreshObservable: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create()

    /** Where an exchanged coupon is used. */
    enum class TakeType { Online, Offline }

    fun createCoupon(
        detail: CyteRoDetail?,
        status: CyteRoMemberCyteRoStatusList?,
        now: Date,
        from: String?,
        exchangeTitle: String?,
        exchangeContent: String?,
        collectedIds: List<String>,
    ): Coupon {
        val d = detail!!
        return Coupon(
            d.Id,
            d.Name,
            d.DiscountTypeDef,
            d.PointCouponId,
            status?.MemberCouponId ?: 0L,
            d.IsOnline,
            d.IsOffline,
            d.EndDateTime,
            status?.ExchangeLocationId,
            from,
            exchangeTitle.orEmpty(),
            exchangeContent.orEmpty(),
            status?.HasNormalCoupon == true || collectedIds.contains(d.Id.toString()),
            status?.OfflineUseOuterUrl,
            status?.OfflineUseOuterCode,
            now,
            d.ExchangePoint,
            d.NeedsStoreChoice,
            status?.VerificationCode,
            d.IsPriceThreshold,
            d.IsAssigned,
            d.PieceThreshold,
            d.PriceThreshold,
            d.MaxDiscountLimit,
            d.ShippingDiscountTypeDef,
            d.ShippingMethodText.orEmpty(),
        )
    }

    /**
     * A listed coupon's status, as a [Coupon.Status] name: collected when the member holds it,
     * after its collect time once it has ended, else available.
     */
    fun statusOf(
        typeDef: String?,
        startTime: Long,
        endTime: Long,
        usingStartTime: Long,
        usingEndTime: Long,
        hasRemained: Boolean,
        status: CyteRoMemberCyteRoStatusList?,
        now: Date,
        from: String?,
        isTierMatched: Boolean,
    ): String = when {
        status?.HasNormalCoupon == true -> Coupon.Status.COLLECTED
        now.time > endTime -> Coupon.Status.AFTER_COLLECT_TIME
        else -> Coupon.Status.AVAILABLE
    }.name

    companion object {
        /** Where an exchanged coupon is used, from its channel type name. */
        @JvmStatic
        fun exchangeChannelType(channelType: String?): TakeType? = channelType?.let { getTakeType(it) }

        /** Where the coupon is used: the online shop, stores, or both. */
        @JvmStatic
        fun getCouponUseRangeWording(context: android.content.Context, coupon: Coupon): String = listOfNotNull(
            context.getString(com.torlanix.R.string.coupon_detail_online).takeIf { coupon.onlineUse },
            context.getString(com.torlanix.R.string.coupon_detail_offline).takeIf { coupon.offlineUse },
        ).joinToString(", ")

        /** A gift code of a direct gift (the web API's DirectGift); null is none. */
        @JvmStatic
        fun isDirectGiftCode(code: String?): Boolean = code.equals("DirectGift", ignoreCase = true)

        /** The take type named by its string form; null for any other name. */
        @JvmStatic
        fun getTakeType(name: String): TakeType? = TakeType.values().firstOrNull { it.name == name }

        @JvmStatic
        fun isShippingCouponType(type: String): Boolean = type.equals("shipping", ignoreCase = true)

        @JvmStatic
        fun isDiscountCouponType(type: String): Boolean = type.equals("discount", ignoreCase = true)

        @JvmStatic
        fun isGiftCouponType(type: String): Boolean = type.equals("gift", ignoreCase = true)

        /** Coupon kinds (discount and gift) that the shop's coupon code covers. */
        @JvmStatic
        fun isCyteRoType(type: String): Boolean = isDiscountCouponType(type) || isGiftCouponType(type)

        @JvmStatic
        fun isShippingType(type: String): Boolean = isShippingCouponType(type)

        /** A partner's coupon (custom), used with the partner's own code rather than the shop's. */
        @JvmStatic
        fun isExcludedType(type: String): Boolean = type.equals("custom", ignoreCase = true)
    }
}
