package com.torlanix.module.coupon.service

import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.MemberCouponListResponse
import couponmodel.Coupon
import io.reactivex.functions.Function
import java.util.Date

/** The member coupon list's reply (a partner's coupon under the detail's kind name, Custom) as the coupons the member holds, in the reply's order (none when it has no list). */
open class CouponListMapper(service: CouponRepository) : Function<MemberCouponListResponse, List<Coupon>>, (MemberCouponListResponse) -> List<Coupon> {
    override fun invoke(response: MemberCouponListResponse): List<Coupon> = apply(response)

    override fun apply(response: MemberCouponListResponse): List<Coupon> {
        val now = Date()
        return response.data?.list.orEmpty().map {
            Coupon(
                it.couponId, it.name, if (it.couponType == CouponType.CyteRoCustom) "Custom" else it.couponType?.name.orEmpty(), 0L, it.memberCouponId, it.isOnline, it.isOffline,
                it.usingEndDateTime ?: com.torlanix.data.model.DateTimeValue(Long.MAX_VALUE), it.exchangeLocationId,
                "arg_from_my_coupon", "", "", true, it.offlineUseOuterUrl, it.offlineUseOuterCode, now,
            )
        }
    }
}
