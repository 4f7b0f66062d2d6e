package app.wallet.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.garravio.sdk.wallet.PageType
import com.garravio.sdk.wallet.WalletLocale

/**
 * Starts the wallet for its host ([host], through [launcher], registered for WalletActivityContract):
 * the SDK's locale ("garravio.locale", which its REST client sends) is the app's language ([locale]).
 */
class WalletResultHost(private val locale: WalletLocale) {
    lateinit var host: Context
    lateinit var launcher: ActivityResultLauncher<LaunchRequest>

    fun launch(request: LaunchRequest) {
        host.applicationContext.getSharedPreferences("garravio.spfs", 0).edit().putString("garravio.locale", locale.value).apply()
        launcher.launch(request)
    }
}

/** The app's wallet starter (its [WalletResultHost.launcher]), as PayOfflineAction names it. */
typealias ResultLauncherHost = WalletResultHost

/** The launch of a wallet page for [paycode] (the multipass token), under PayOfflineAction's names. */
fun SettingsDestinationLauncher(paycode: String, pageType: PageType, offline: Boolean, restricted: Boolean): LaunchRequest =
    SettingsLaunchRequest(paycode, pageType, offline, restricted)
