package com.torlanix.module.coupon.service

import com.torlanix.data.model.cytero.MemberCouponSetupReturnData

/** Passes on a successful collect reply (API0001); any other reply fails with its message. */
object CouponSetupMapper : (MemberCouponSetupReturnData) -> MemberCouponSetupReturnData {
    override fun invoke(data: MemberCouponSetupReturnData): MemberCouponSetupReturnData {
        if (data.ReturnCode != "API0001") throw CollectCouponException(data.message)
        return data
    }
}
