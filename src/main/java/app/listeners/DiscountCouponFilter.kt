/*
 * Acts as an RxJava mapping function whose behaviour depends on kind. Kinds 0 and 1 pass the value
 * to the wrapped function, which returns a RefereeResult or a SingleSource. Any other kind treats
 * payload as a CouponDetailPresenter and decides whether a coupon detail result also needs an
 * outer URL code.
 */
package app.listeners

import app.coupon.data.OuterUrlCodeSubscriber
import cytero.detail.CouponDetailOuterUrlMapper
import cytero.detail.CouponDetailPresenter
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import referee.RefereeResult

class DiscountCouponFilter(payload: Any, val kind: Int) : Function<Any, Any> {
    val payload: Any = payload

    override fun apply(v: Any): Any {
        return when (kind) {
            0 -> (payload as (Any) -> RefereeResult).invoke(v)
            1 -> (payload as (Any) -> SingleSource<*>).invoke(v)
            else -> {
                val presenter = payload as CouponDetailPresenter
                val details = v as CouponDetailPresenter.CouponDetailResult
                val checker = presenter.loginChecker
                // A presenter without a login checker, or a user who is not logged in, gets the
                // value back unchanged in a Single.
                if (checker == null || !checker.isLoggedIn()) {
                    Single.just(v)
                } else if (!"custom".equals(details.detail!!.DiscountTypeDef, ignoreCase = true) ||
                    !details.memberStatus!!.HasNormalCoupon
                ) {
                    Single.just(details)
                } else {
                    // The outer URL code for the presenter's coupon id is fetched only for coupons
                    // whose discount type is "custom", in any letter case, and where the member
                    // holds a normal coupon. That code is then merged into the details.
                    Single.create(OuterUrlCodeSubscriber(presenter.couponId)).map(CouponDetailOuterUrlMapper(details))
                }
            }
        }
    }
}
