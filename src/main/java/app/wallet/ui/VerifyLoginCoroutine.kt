package app.wallet.ui

import com.garravio.sdk.wallet.VerifyCode

/**
 * token is the login intent's id (the path), email the code the user typed.
 */
private suspend fun PayOfflineRepository.verifyLogin(
    token: String,
    email: String
) = serviceProvider.api().submitLoginIntent(
    loginIntentId = token,
    request = VerifyCode(
        code = email
    )
)

/** Submits the typed code ([email]) for the login intent [loginToken]. */
internal class VerifyLoginCoroutine(private val repo: PayOfflineRepository, private val email: String, private val loginToken: String) {
    suspend operator fun invoke() = repo.verifyLogin(loginToken, email)
}
