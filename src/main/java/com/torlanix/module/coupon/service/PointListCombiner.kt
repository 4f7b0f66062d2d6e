package com.torlanix.module.coupon.service

import app.coupon.point.PointExchangeData
import com.torlanix.data.model.point.TotalBalancePointData
import couponmodel.CouponPointItem
import couponmodel.CouponPointListRoot
import io.reactivex.functions.BiFunction

/** Joins the member's point balance and the shop's point coupons; a failed list reply gives none. */
class PointListCombiner(private val couponService: CouponRepository) :
    BiFunction<TotalBalancePointData, CouponPointListRoot, PointExchangeData> {
    override fun apply(balance: TotalBalancePointData, list: CouponPointListRoot): PointExchangeData {
        val items = if (list.ReturnCode == "API0001") list.Data.orEmpty() else emptyList()
        return PointExchangeData(balance, ArrayList(items.map { CouponPointItem(it.PointCouponId, it.Name, it.ExchangePoint, it.Location, it.LocationId) }))
    }
}
