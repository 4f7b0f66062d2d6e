package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.UpdatePasscodeRequest

/**
 * Always sends setIfNotExists = true. oldPasscode is wrapped in GrantCode, while newPasscode is
 * sent as is.
 */
private suspend fun PayOfflineRepository.updatePasscode(
    token: String,
    email: String,
    newPasscode: String,
    oldPasscode: String
) = serviceProvider.api().updateTransactionPasscode(
    accessToken = token,
    userUuid = email,
    body = UpdatePasscodeRequest(
        newCode = newPasscode,
        setIfNotExists = true,
        oldCode = GrantCode(
            code = oldPasscode
        )
    )
)

/** Sets [password] as the passcode, with the grant [grantCode] in the old passcode's place; [emailAddress] is the user's uuid (the path). */
internal class UpdatePasscodeCoroutine(
    private val repo: PayOfflineRepository,
    private val accessToken: String,
    private val emailAddress: String,
    private val password: String,
    private val grantCode: String
) {
    suspend operator fun invoke() = repo.updatePasscode(accessToken, emailAddress, password, grantCode)
}
