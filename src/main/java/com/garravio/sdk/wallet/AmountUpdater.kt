/*
 * Writes a countdown formatted from the given amount into the verify view model's section state,
 * keeping every other section field as it was.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseModel
import app.wallet.ui.VerifyViewModel

internal class AmountUpdater(private val viewModel: BaseVerifyFragment<*, *>) : (Long) -> Unit {
    override fun invoke(amount: Long) {
        viewModel.getVerifyViewModel().apply {
            // Falls back to the default section state when none is set yet; the !! throws if both
            // are null.
            this.sectionState.value = (this.sectionState.value ?: this.defaultSectionState)!!
                    .copy(initCountdown = VerifyViewModel.formatCountdown(amount))
        }
    }
}
