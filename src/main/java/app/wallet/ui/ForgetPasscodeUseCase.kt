package app.wallet.ui

import com.garravio.sdk.wallet.VerifyViewModel as VerifyCodeBody
import com.garravio.sdk.wallet.emptyResult
import com.garravio.sdk.wallet.result
import retrofit2.Response

/**
 * The forgotten passcode's SMS step: the code is sent for the passcode
 * (SendForgetVerificationsContinuation) and a right code gives a grant (confirm-verification),
 * which lets a new passcode be set. Its errors read as the phone verification's ([api]).
 */
class ForgetPasscodeUseCase(
    private val api: WalletApi,
    private val repo: WalletRepo,
    private val accessToken: String,
    private val uuid: String
) : WalletApiService by api {
    @Suppress("UNCHECKED_CAST")
    override suspend fun requestCode(phone: String) = emptyResult {
        // The continuation's target and code slots carry the access token and the user's uuid (the call's token and path).
        SendForgetVerificationsContinuation(repo, accessToken, uuid, ChannelType.SMS.value).invoke() as Response<Unit>
    }

    override suspend fun sendVerification(target: String) = requestCode(target)

    override suspend fun verifyCode(verificationId: String, code: String) =
        result { repo.apiService.walletApi().confirmVerification(accessToken, uuid, VerifyCodeBody(verificationId, code)) }
}
