package app.coupon.data

import com.torlanix.data.model.newo2o.RefundCyteRoExchangePointEnabled
import com.torlanix.data.model.newo2o.RefundEnabledRoot

/** Whether exchanged points are refunded; a reply without the setting counts as enabled. */
object RefundEnabledExtractor : (RefundEnabledRoot?) -> RefundCyteRoExchangePointEnabled {
    override fun invoke(root: RefundEnabledRoot?): RefundCyteRoExchangePointEnabled =
        RefundCyteRoExchangePointEnabled(root?.Data ?: true)
}
