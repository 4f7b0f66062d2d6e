package couponapi

import app.coupon.data.ExchangePointResultMapper
import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode
import couponmodel.ExchangeResult
import io.reactivex.functions.Function

/** A point exchange's reply as its result (ExchangePointResultMapper). */
val exchangeResultMapper: Function<ExchangePointCouponReturnCode, ExchangeResult> = Function { ExchangePointResultMapper(it) }
