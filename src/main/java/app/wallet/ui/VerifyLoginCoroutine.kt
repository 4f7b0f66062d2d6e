package app.wallet.ui

import com.garravio.sdk.wallet.VerifyCode

/**
 * token is sent as the verification code, not as an access token.
 */
private suspend fun PayOfflineRepository.verifyLogin(
    token: String,
    email: String
) = serviceProvider.api().submitLoginIntent(
    email = email,
    request = VerifyCode(
        code = token
    )
)
