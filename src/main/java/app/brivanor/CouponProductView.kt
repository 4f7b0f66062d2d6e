package app.brivanor

import com.torlanix.data.model.brivanor.LoyaltyPointInfo

/** One row of the valid-points tab: points and the date they expire. */
class CouponProductView(@JvmField val info: LoyaltyPointInfo)
