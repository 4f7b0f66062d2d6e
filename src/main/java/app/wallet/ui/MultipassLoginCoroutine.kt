package app.wallet.ui

import com.garravio.sdk.wallet.LoginData

/**
 * Sends the token and preferences flag to the login call; nothing here catches its failures.
 */
private suspend fun multipassLogin(repository: WalletRepo, token: String, preferencesEnabled: Boolean) =
    repository.walletServiceProvider.service().login(LoginData(token, preferencesEnabled))
