/*
 * Each call replaces the mediator's value with a new ThemedData built from the current settings
 * value and the fixed theme.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.ThemedData

internal class DataUpdater(
    private val data: MediatorLiveData<ThemedData>,
    private val viewModel: SettingsViewModel,
    private val theme: ThemeConfig,
) : () -> Unit {
    override fun invoke() {
        data.value = ThemedData(
            viewModel.currentSettings.value,
            theme
        )
    }
}
