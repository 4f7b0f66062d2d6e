package couponmodel

import com.torlanix.data.model.newo2o.LocationListDataList

/** A coupon the member can exchange points for: its point coupon id, name, price and the store it is taken at. */
class CouponPointItem(
    val couponId: Long,
    val name: String?,
    val exchangePoint: Int,
    val location: LocationListDataList?,
    val locationGroupId: Int?,
)

/** The web API's point coupon list. */
class CouponPointListRoot(val ReturnCode: String?, val Data: List<Item>?) {
    class Item(val PointCouponId: Long, val Name: String?, val ExchangePoint: Int, val LocationId: Int?, val Location: LocationListDataList?)
}
