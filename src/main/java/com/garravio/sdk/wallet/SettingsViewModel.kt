package com.garravio.sdk.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.wallet.ui.MultipassLoginHandler
import app.wallet.ui.PayOfflineRepository
import app.wallet.ui.SettingsLaunchRequest
import app.wallet.ui.ThemedData
import app.wallet.ui.loadSettings
import kotlinx.coroutines.launch
import statusbar.StatusBarStyle

/** The wallet user the pages act for. */
class WalletUserInfo(val uuid: String)

/** A page's title and theme colours. */
data class PageConfig(val title: String, val themeColor: ThemeColor)

/** The theme's colours of an active control, and of one that can be used. */
data class ThemeColor(val activateColor: String, val activateEnableColor: String) {
    companion object {
        val Default = ThemeColor("#1E88E5", "#1E88E5")
    }
}

/** The colours of a themed button. */
data class ButtonColors(val backgroundColor: String, val textColor: String)

/** The theme's button style. */
data class ButtonStyle(val button: ButtonColors)

typealias WalletViewModel = SettingsViewModel

/**
 * The wallet pages' shared state (the activity's view model, = WalletViewModel): the launch request
 * and the repository, the settings and theme loaded at start, the signed-in wallet user and its
 * access token (renewed from the answers' header), the status bar asked for and whether biometric
 * unlock is on.
 */
class SettingsViewModel(
    val launchRequest: SettingsLaunchRequest?,
    val repository: PayOfflineRepository
) : CollectFlowHelper() {
    val repo get() = repository

    val statusBarTarget = MutableLiveData<StatusBarStyle>()
    val statusBarState get() = statusBarTarget
    val biometricEnabled = MutableLiveData<Boolean?>()
    val isLoading = MutableLiveData<Boolean>()

    /** The wallet's settings (GET settings), under the names the pages read. */
    val settingsResponse = MutableLiveData<SettingsResponse?>()
    val currentSettings: LiveData<SettingsResponse?> get() = settingsResponse
    val settings: LiveData<SettingsResponse?> get() = settingsResponse

    /** The wallet's theme (GET theme). */
    val theme = MutableLiveData<ThemeConfig>()
    /** The settings with the theme, refreshed by DataUpdater when either arrives. */
    val themedData = MediatorLiveData<ThemedData>()
    val pageConfig: LiveData<PageConfig> = theme.map {
        PageConfig(it.title ?: "", ThemeColor(it.themeColor ?: ThemeColor.Default.activateColor, it.buttonColor ?: it.themeColor ?: ThemeColor.Default.activateEnableColor))
    }
    val buttonStyle: LiveData<ButtonStyle?> = theme.map { t ->
        t.buttonColor?.let { ButtonStyle(ButtonColors(it, t.buttonTextColor ?: "#FFFFFF")) }
    }

    /** The signed-in wallet user (its login answer), null before. */
    val login = MutableLiveData<LoginResponse?>()
    var token: String = ""
        private set

    /** The wallet user's uuid, set when the wallet signs in (empty before). */
    var userUuid: String = ""
    fun walletInfo(): WalletUserInfo = WalletUserInfo(userUuid)

    fun updateToken(token: String) {
        this.token = token
    }

    /** The wallet user's cards (the manage page's account), null before they load. */
    val account = MutableLiveData<WalletAccount?>()

    /** Loads the wallet user's credit cards into [account] and the settings' card setting. */
    fun loadAccount() {
        viewModelScope.launch {
            handleResult(
                result { repository.serviceProvider.api().getPaymentMethods(token, userUuid, "CreditCard", "", "") },
                error = { account.value = WalletAccount(null) },
                freeze = { account.value = WalletAccount(null) },
                sessionExpired = {},
                success = {
                    account.value = WalletAccount(CreditCardInfo(it.cards))
                    settingsResponse.value = settingsResponse.value?.copy(cardSetting = CreditCardInfo(it.cards))
                }
            )
        }
    }

    /** The card entry's provider that adding a card opens (AddCreditCardFragment's "param3"): the settings name none, so the wallet's own page. */
    fun addCardParam(): String = "Default"

    private var started = false

    /** The activity is there: loads the settings and theme and signs in with the launch's multipass token, once. */
    fun onActivityAvailable() {
        if (started) return
        started = true
        viewModelScope.launch { loadSettings() }
        viewModelScope.launch {
            (result { repository.serviceProvider.api().getTheme() } as? PasscodeCheckResult.Success)?.let { loaded ->
                theme.value = loaded.data
                themedData.addSource(settingsResponse) { DataUpdater(themedData, this@SettingsViewModel, loaded.data).invoke() }
            }
        }
        val multipass = launchRequest?.token ?: return
        viewModelScope.launch {
            when (val signedIn = MultipassLoginHandler(repository, multipass, "").fetchLoginStatus(multipass)) {
                is PasscodeCheckResult.Success -> (signedIn.data as LoginResponse).let {
                    token = it.token
                    userUuid = it.userUuid
                    login.value = it
                }
                is PasscodeCheckResult.TokenError -> errorLiveData.value = signedIn.error
                else -> login.value = null
            }
        }
    }
}
