package cytero.detail

import io.reactivex.functions.Function

/** Puts the member coupon's offline outer url and code into the member's state of the coupon. */
class CouponDetailOuterUrlMapper(private val result: CouponDetailPresenter.CouponDetailResult) :
    Function<Pair<String?, String?>, CouponDetailPresenter.CouponDetailResult> {
    override fun apply(urlAndCode: Pair<String?, String?>): CouponDetailPresenter.CouponDetailResult {
        result.memberStatus!!.OfflineUseOuterUrl = urlAndCode.first
        result.memberStatus!!.OfflineUseOuterCode = urlAndCode.second
        return result
    }
}
