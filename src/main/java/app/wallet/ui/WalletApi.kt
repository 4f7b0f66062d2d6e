/*
 * Implements the wallet API service. It forwards code requests and checks to the repository with
 * this user's id and access token, and turns server error codes into dialog and code-validity
 * results.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.UserAccount

class WalletApi(
    private val repository: PayOfflineRepository,
    private val accessToken: String,
    private val user: UserAccount
) : WalletApiService {
    override suspend fun requestCode(phone: String) = repository.requestCode(accessToken, user.id, phone)

    override suspend fun verifyCode(phone: String, code: String) =
        repository.verifyCode(accessToken, user.id, phone, code)

    override fun mapToVerifyResult(errorCode: String): VerifyResult {
        val builtInError = VerifyErrorCode.fromCode(errorCode)
        val dialogType = DialogType.fromVerifyError(builtInError)
        // The restricted flag is true only for VerifiedCodeRestricted, whatever dialog that error
        // maps to.
        val isCodeRestricted = builtInError == VerifyErrorCode.VerifiedCodeRestricted
        return VerifyResult(dialogType, isCodeRestricted)
    }

    override fun mapToErrorState(errorCode: String): ErrorMessageResult {
        val apiErrorCode = ApiErrorCode.fromCode(errorCode)
        // Wrong or invalid codes give no dialog, only a code validity. For example,
        // VerifiedCodeIncorrect gives (null, Incorrect), while any unlisted code gives
        // (SystemError, null).
        val message = when (apiErrorCode) {
            ApiErrorCode.UserStatusIncorrect -> DialogType.UserStatusIncorrect
            ApiErrorCode.ChannelIncorrect, ApiErrorCode.ChannelInvalid,
            ApiErrorCode.TypeIncorrect -> DialogType.SystemFatalError
            ApiErrorCode.VerifiedCodeIncorrect, ApiErrorCode.VerifiedCodeInvalid ->
                null
            else -> DialogType.SystemError
        }
        val codeValidity = when (apiErrorCode) {
            ApiErrorCode.VerifiedCodeInvalid -> CodeValidity.Invalid
            ApiErrorCode.VerifiedCodeIncorrect -> CodeValidity.Incorrect
            else -> null
        }
        return ErrorMessageResult(message, codeValidity)
    }
}
