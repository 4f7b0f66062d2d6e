package couponmodel

import com.torlanix.data.model.DateTimeValue
import com.torlanix.data.model.newo2o.LocationListDataList
import java.util.Date

/** A coupon as the coupon pages show it: the shop's coupon and the member's state of it. */
class Coupon(
    val couponId: Long,
    val name: String?,
    val couponType: String,
    val pointCouponId: Long,
    var memberCouponId: Long,
    var onlineUse: Boolean,
    var offlineUse: Boolean,
    val endDateTime: DateTimeValue,
    val exchangeLocationId: Int?,
    val from: String?,
    val exchangeTitle: String,
    val exchangeContent: String,
    val isCollected: Boolean,
    val offlineUseOuterUrl: String?,
    val offlineUseOuterCode: String?,
    private val loadedAt: Date,
) {
    var exchangeLocation: LocationListDataList? = null
    var message: String? = null

    /** Whether the coupon had ended when it was loaded. */
    fun isFinished(): Boolean = loadedAt.time > endDateTime.timeLong
}
