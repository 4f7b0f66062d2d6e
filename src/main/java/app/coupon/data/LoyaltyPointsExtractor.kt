package app.coupon.data

import com.torlanix.data.model.point.TotalBalancePointData
import java.math.BigDecimal

/** The member's point balance from the reply; zero when it has none. */
object LoyaltyPointsExtractor : BigDecimalTransform<TotalBalancePointData?> {
    override fun invoke(data: TotalBalancePointData?): BigDecimal? = data?.TotalBalancePoint ?: BigDecimal.ZERO
}
