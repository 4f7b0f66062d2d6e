/*
 * Builds one CouponDetailResult, the presenter's inner class, by copying each of the five loads
 * into it; the refund load gives only its isEnabled flag.
 */
package cytero.detail

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.newo2o.RefundCyteRoExchangePointEnabled
import io.reactivex.functions.Function5
import java.math.BigDecimal
import util.ValuePair

/**
 * Joins the detail page's five loads into one result; the exchange text holds the coupon's
 * point price and the member's balance.
 */
class CouponDetailZipFunction(private val presenter: CouponDetailPresenter) :
    Function5<CyteRoDetail, CyteRoMemberCyteRoStatusList, BigDecimal, RefundCyteRoExchangePointEnabled, List<String>, CouponDetailPresenter.CouponDetailResult> {
    override fun apply(
        detail: CyteRoDetail,
        status: CyteRoMemberCyteRoStatusList,
        points: BigDecimal,
        refund: RefundCyteRoExchangePointEnabled,
        collectedIds: List<String>,
    ): CouponDetailPresenter.CouponDetailResult = presenter.CouponDetailResult().apply {
        this.detail = detail
        memberStatus = status
        loyaltyPoints = points
        refundable = refund.isEnabled
        // The point price comes from toString and the balance from toPlainString, which avoids
        // exponent form; for example, a BigDecimal of 1E+3 reads 1000.
        exchangeText = ValuePair(detail.ExchangePoint.toString(), points.toPlainString())
        // The strings from the fifth load are kept as storeNames.
        storeNames = collectedIds
    }
}
