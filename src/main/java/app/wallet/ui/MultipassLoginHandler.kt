/*
 * Implements LoginHandler for a multipass login: each request is wrapped in a coroutine object
 * over the repository and run through runLoginRequest, and server error codes are turned into
 * dialog choices and field errors for the UI.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ApiResult
import com.garravio.sdk.wallet.runLoginRequest

internal class MultipassLoginHandler(
    private val repo: PayOfflineRepository,
    private val multipassToken: String,
    private val loginIntentId: String,
) : LoginHandler {

    // Only the first argument is sent; the second one is not used by this flow.
    override suspend fun submitLoginIntent(
        emailAddress: String,
        email: String
    ): ApiResult<*> {
        // The intent id given at construction is sent as the login token, so every verification
        // from this handler targets that same intent.
        val verifyLoginCoroutine = VerifyLoginCoroutine(
            repo = repo,
            email = emailAddress,
            loginToken = loginIntentId,
        )
        return runLoginRequest(verifyLoginCoroutine)
    }

    override fun toVerifyFailure(errorCode: String): ErrorMessageResult {
        val error = VerifyErrorCode.fromString(errorCode)
        // Repeated failed attempts get the user-verify dialog, and incorrect or invalid codes get
        // no dialog because they surface as a field error below; every other code is treated as
        // fatal.
        val dialog = when (error) {
            VerifyErrorCode.ConsecutiveLoginAttemptFail -> DialogType.UserVerifyFail
            VerifyErrorCode.VerifiedCodeIncorrect,
            VerifyErrorCode.VerifiedCodeInvalid,
                -> null

            else -> DialogType.SystemFatalError
        }
        return ErrorMessageResult(
            dialog = dialog,
            errorState = when (error) {
                VerifyErrorCode.VerifiedCodeInvalid -> VerifyCodeError.Invalid
                VerifyErrorCode.VerifiedCodeIncorrect -> VerifyCodeError.Incorrect
                else -> null
            },
        )
    }

    // The stored multipass token is used instead of the given token.
    override suspend fun fetchLoginStatus(
        token: String
    ): ApiResult<*> {
        val fetchLoginStatusCoroutine = FetchLoginStatusCoroutine(
            repo = repo,
            multipassToken = multipassToken,
        )
        return runLoginRequest(fetchLoginStatusCoroutine)
    }

    override fun toLoginState(
        errorCode: String
    ): LoginErrorState {
        val error = LoginErrorCode.fromString(errorCode)
        return LoginErrorState(
            dialog = when (error) {
                LoginErrorCode.VerifiedCodeRestricted -> DialogType.Restricted
                LoginErrorCode.VerifiedCodeTempRestricted -> DialogType.TempRestricted
                else -> DialogType.SystemError
            },
            sendCodeLimitExceeded = error == LoginErrorCode.VerifiedCodeRestricted,
        )
    }
}
