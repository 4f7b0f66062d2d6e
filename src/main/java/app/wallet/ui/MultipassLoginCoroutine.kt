package app.wallet.ui

import com.garravio.sdk.wallet.LoginData

/**
 * Sends the token and preferences flag to the login call; nothing here catches its failures.
 */
private suspend fun multipassLogin(repository: WalletRepo, token: String, preferencesEnabled: Boolean) =
    repository.walletServiceProvider.service().loginWithMultipass(LoginData(token, preferencesEnabled))

/** Signs in with the multipass token the app launched the wallet with. */
internal class FetchLoginStatusCoroutine(private val repo: WalletRepo, private val multipassToken: String) {
    suspend operator fun invoke() = multipassLogin(repo, multipassToken, true)
}
