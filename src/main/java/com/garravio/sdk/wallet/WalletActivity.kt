package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.wallet.ui.DialogHelper
import app.wallet.ui.FragmentTransactionMode
import app.wallet.ui.WalletActivityCallback
import app.wallet.ui.showResult
import core.R

/**
 * The wallet's host, opened by the app through WalletActivityContract: it reads the launch request
 * from its intent (`walletMultiPass`, `walletLanding`, …), loads the settings and theme and signs the
 * wallet user in (SettingsViewModel), then opens the landing page. It ends with `walletResultCode`
 * (and `walletRedirectUrl`/`walletErrorMessage`) for the app.
 */
class WalletActivity : AppCompatActivity() {
    val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory {
            initializer { SettingsViewModel(parseWalletIntent(intent), loadConfig()) }
        })[SettingsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = parseWalletIntent(intent)
        if (request == null) {
            showResult(PayResultType.SystemError)
            return
        }
        WalletActivityCallback(viewModel).invoke(this)
        // The wallet's title follows its theme.
        viewModel.themedData.observe(this) { themed -> themed.theme.title?.let { title = it } }
        viewModel.errorLiveData.observe(this) { error ->
            error ?: return@observe
            val message = getString(when (error) {
                TokenErrorType.TokenUnauthorized -> R.string.error_dialog_system_description
                TokenErrorType.TokenAbandoned -> R.string.error_token_abandoned
                TokenErrorType.DuplicatedLoginDetected -> R.string.dialog_duplicated_detected_desc
            })
            viewModel.errorLiveData.value = null
            DialogHelper.show(this, message = message, listener = SharedErrorHandler(error))
        }
        viewModel.login.observe(this) { login ->
            if (login == null) {
                if (viewModel.errorLiveData.value == null) showResult(PayResultType.SystemError)
            } else if (supportFragmentManager.fragments.isEmpty()) {
                open(request.page)
            }
        }
    }

    /** Opens the landing page. */
    private fun open(page: PageType) {
        when (page) {
            PageType.Settings -> DialogHelper.showFragment(this, SettingsFragment2(), null, FragmentTransactionMode.Replace)
            PageType.Manage -> DialogHelper.showFragment(this, ManageFragment(), null, FragmentTransactionMode.Replace)
            else -> DialogHelper.showFragment(this, PasscodeViewModel(), bundleOf("passcode.destination" to page.landing), FragmentTransactionMode.Replace)
        }
    }
}
