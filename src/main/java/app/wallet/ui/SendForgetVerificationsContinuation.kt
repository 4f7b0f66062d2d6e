/*
 * Sends a passcode verification request through the repository's wallet API, using the values
 * captured at construction.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.SettingsUiState

class SendForgetVerificationsContinuation(
    private val repo: WalletRepo,
    private val target: String,
    private val code: String,
    private val channel: String,
) {
    /**
     * target is sent as the access token, code as the user uuid, and channel is wrapped in
     * SettingsUiState as the body.
     */
    suspend operator fun invoke(): ApiResponse<Any>? {
        return repo
            .apiService
            .walletApi()
            .requestPasscodeVerification(
                accessToken = target,
                userUuid = code,
                body = SettingsUiState(channel)
            )
    }
}
