/*
 * Sets loading, fetches settings wrapped by result, then passes the response and SettingsDefaults
 * to collectSettings, storing the collected value in settingsResponse.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.SettingsViewModel
import com.garravio.sdk.wallet.result

internal suspend fun SettingsViewModel.loadSettings() {
    isLoading.value = true
    val response = result { repo.fetchSettings() }
    collectSettings(response, SettingsDefaults) {
        settingsResponse.value = it
    }
}
