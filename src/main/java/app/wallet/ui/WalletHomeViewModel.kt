package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import com.garravio.sdk.wallet.CollectFlowHelper
import com.garravio.sdk.wallet.SettingsViewModel
import com.garravio.sdk.wallet.TextFieldState
import config.AppConfig

/** Where the wallet's own web pages lie (the app's backend). */
data class WalletConfig(val baseUrl: String)

/** The add-card page's state: the card entry page to open ([cardUrl]) and loading, for [wallet]'s user. */
class WalletHomeViewModel(val wallet: SettingsViewModel) : CollectFlowHelper() {
    val config = WalletConfig(AppConfig.apiHost)
    val cardUrl = MutableLiveData<String?>()
    val loading = MutableLiveData(false)
    val isLoading get() = loading
    /** Why no card entry page came: an error answer (ForwardedValueLambda), a failure (FatalErrorHandler). */
    val fieldState = MutableLiveData<TextFieldState?>()
    val fatalError = MutableLiveData<TextFieldState?>()
}

/** The add-card page's state under the name DismissLoadingAction knows it by. */
typealias AddPaymentScreen = WalletHomeViewModel
