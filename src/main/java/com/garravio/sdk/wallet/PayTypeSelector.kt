/*
 * Chooses a pay type from a recommendations result. A key that matches a PayTypeRecommend name is
 * recorded in the screen state, and only Online selects the credit card.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType

internal class PayTypeSelector(private val viewModel: StoredValueViewModel) :
        suspend (RecommendationsData) -> Unit {
    override suspend fun invoke(data: RecommendationsData) {
        val state = (viewModel.screenState.value ?: viewModel.defaultState)!!
        val recommendation = data.data as? PayOfflineArgs
        // The match is on the enum name and ignores case, so the key "online" matches Online. A
        // null key, or data that is not PayOfflineArgs, matches nothing.
        val recommend = PayTypeRecommend.values().firstOrNull {
            it.name.equals(recommendation?.key, true)
        }
        if (recommend != null) {
            viewModel.screenState.value = state.copy(selectedPayTypeRecommend = recommend)
            if (recommend == PayTypeRecommend.Online) {
                // an online recommendation also selects the credit card
                viewModel.selectPayType(PayType.CreditCard)
                return
            }
        }

        // Reached when nothing matches or the recommendation is not Online, so stored value is
        // selected.
        viewModel.selectPayType(PayType.StoredValue)
    }
}
