package app.coupon.data

import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode
import com.torlanix.module.coupon.service.ExchangeCouponException
import couponmodel.ExchangeResult

/** A point-exchange reply of API0001 gives the member's new coupon; any other fails with the server's message. */
object ExchangePointResultMapper : (ExchangePointCouponReturnCode) -> ExchangeResult {
    override fun invoke(reply: ExchangePointCouponReturnCode): ExchangeResult {
        if (reply.ReturnCode != "API0001") throw ExchangeCouponException(reply.Message)
        return ExchangeResult(reply.cyteRoSlaveId, reply.Message)
    }
}
