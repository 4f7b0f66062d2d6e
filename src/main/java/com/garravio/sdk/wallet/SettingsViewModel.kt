package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import statusbar.StatusBarStyle

/** The wallet user the pages act for. */
class WalletUserInfo(val uuid: String)

/**
 * The wallet pages' shared state (plain for now: its settings and repository come with the wallet
 * area): the status bar asked for, whether biometric unlock is on, and the signed-in wallet user.
 */
class SettingsViewModel : ViewModel() {
    val statusBarTarget = MutableLiveData<StatusBarStyle>()
    val biometricEnabled = MutableLiveData<Boolean?>()

    /** The wallet user's uuid, set when the wallet signs in (empty before). */
    var userUuid: String = ""

    fun walletInfo(): WalletUserInfo = WalletUserInfo(userUuid)
}
