package app.coupon.data

import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode
import com.torlanix.module.coupon.service.ExchangeCouponException
import io.reactivex.Completable
import io.reactivex.CompletableSource

/** A refund reply of API0001 completes; any other fails with the server's message. */
object RefundExchangeResultCheck : CompletableTransform<ExchangePointCouponReturnCode> {
    override fun invoke(reply: ExchangePointCouponReturnCode): CompletableSource =
        if (reply.ReturnCode == "API0001") Completable.complete() else Completable.error(ExchangeCouponException(reply.Message))
}
