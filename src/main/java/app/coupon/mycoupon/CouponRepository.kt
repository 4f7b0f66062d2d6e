package app.coupon.mycoupon

import api.continuation.ApiServiceHolder
import api.continuation.MemberCouponApi
import app.coupon.exchange.ExchangeLocation
import app.coupon.filter.CouponFilter
import app.coupon.model.CouponDisplayItem
import com.torlanix.data.model.cytero.v2.CouponActType
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.MemberCoupon
import config.AppConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.http.GET
import retrofit2.http.Query

/** The member's coupons for the my-coupon page, and the stores exchanged coupons are taken at. */
class CouponRepository {
    interface Service {
        @GET("api/store/location")
        suspend fun getLocation(@Query("shopId") shopId: Int, @Query("locationId") locationId: Int): ExchangeLocation
    }

    /** Turns a member coupon into what its row shows. */
    class CouponMapper {
        fun toDisplayItem(coupon: MemberCoupon): CouponDisplayItem = CouponDisplayItem(
            coupon,
            coupon.name.orEmpty(),
            coupon.usingEndDateTime?.let { SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date(it.timeLong)) }.orEmpty(),
        )

        /** A coupon got by exchanging points (it names the store it was exchanged for). */
        fun isResearch(coupon: MemberCoupon): Boolean = coupon.actType == CouponActType.PointExchange
    }

    val couponMapper = CouponMapper()

    private var loaded: List<MemberCoupon> = emptyList()

    suspend fun getMyCoupons(filter: CouponFilter): List<MemberCoupon> {
        val response = MemberCouponApi.getMemberCoupons(
            AppConfig.getPageSize(), AppConfig.getPageNumber(), 0, 0, filter.couponType, 0,
            CouponChannel.All, 0, CouponSort.UsingFarToClose, emptyList(),
        )
        return response.data?.list.orEmpty().also { loaded = it }
    }

    /** A loaded coupon by its coupon id and member coupon id; null when none is loaded. */
    fun getCoupon(shopCouponId: Long, couponCodeId: Long): MemberCoupon? =
        loaded.firstOrNull { it.couponId == shopCouponId && it.memberCouponId == couponCodeId }

    suspend fun hasOfflineCoupon(): Boolean = loaded.any { it.isOffline }

    suspend fun getExchangeLocation(id: Int): ExchangeLocation =
        ApiServiceHolder.create(Service::class.java).getLocation(AppConfig.getShopId(), id)
}
