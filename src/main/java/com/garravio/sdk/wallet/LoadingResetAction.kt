/*
 * Turns off the stored-value view model's loading flag when invoked.
 */
package com.garravio.sdk.wallet

internal class LoadingResetAction(private val viewModel: StoredValueViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loading.value = false
    }
}
