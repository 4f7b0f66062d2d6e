package cytero

import cytero.detail.CouponDetailPresenter
import io.reactivex.functions.Function

/** Puts the gift sale page's short description into the detail result as its message. */
class CouponDetailMapper(private val result: CouponDetailPresenter.CouponDetailResult) :
    Function<String, CouponDetailPresenter.CouponDetailResult> {
    override fun apply(description: String): CouponDetailPresenter.CouponDetailResult {
        result.message = description
        return result
    }
}
