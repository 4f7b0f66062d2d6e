/*
 * A callback that, each time it is invoked, reads the host's launcher and opens the offline-pay
 * settings destination with the stored pay code and offline and restricted flags.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PageType

class PayOfflineAction(
    private val host: ResultLauncherHost,
    private val payCode: String,
    private val isOffline: Boolean,
    private val isRestricted: Boolean,
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        val launcher = host.launcher
        val flag = isRestricted
        launcher.launch(
            SettingsDestinationLauncher(
                paycode = payCode,
                pageType = PageType.PayOffline,
                offline = isOffline,
                restricted = flag,
            )
        )
    }
}
