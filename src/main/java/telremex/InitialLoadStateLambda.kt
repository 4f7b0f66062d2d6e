/*
 * Acts as the combine transform for the initial load, storing the pay-and-shipping type in the
 * presenter's filter option and caching the CMS flag, then returning the result unchanged.
 */
package telremex

import salepagelistdata.TelreMexResult
import shipping.PayAndShippingType

class InitialLoadStateLambda(
    val presenter: TelreMexPresenter,
) : suspend (PayAndShippingType, TelreMexResult) -> TelreMexResult {
    override suspend fun invoke(loadState: PayAndShippingType, result: TelreMexResult): TelreMexResult {
        val filterState = presenter.filterState
        presenter.filterState = filterState.copy(
            filterOption = filterState.filterOption.copy(payAndShippingType = loadState),
        )
        // LoadMoreTelreMexLambda fetches nothing while this flag is still null.
        presenter.isCmsEnabled = result.isCmsEnabled
        return result
    }
}
