/*
 * Passes a coupon setup result through unchanged when its return code is API0001. Any other code
 * throws TakeCouponException carrying the message, or an empty string if the message is null.
 */
package app.coupon.data

import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.module.coupon.service.TakeCouponException
import io.reactivex.functions.Function
import app.api.ApiCode

internal class TakeCouponResultMapper : Function<MemberCouponSetupReturnData, MemberCouponSetupReturnData> {

    override fun apply(data: MemberCouponSetupReturnData): MemberCouponSetupReturnData {
        if (ApiCode.API0001.toString() != data.returnCode) {
            throw TakeCouponException(data.message ?: "")
        }
        return data
    }
}
