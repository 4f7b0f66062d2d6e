/*
 * A backspace action that drops the last character of amountText, and leaves an empty or null
 * value unchanged.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.AmountInputViewModel

class RemoveLastReference(
    private val viewModel: AmountInputViewModel
) : () -> Unit {
    override fun invoke() {
        val current = viewModel.amountText.value.orEmpty()
        if (current.isNotEmpty()) {
            viewModel.amountText.value = current.dropLast(1)
        }
    }
}
