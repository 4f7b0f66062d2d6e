package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.UpdatePasscodeRequest

/** Resets a forgotten passcode to [password], the SMS step's grant [grantCode] in the old one's place; [emailAddress] is the user's uuid (the path). */
internal class ChangePasscodeCoroutine(
    private val repo: PayOfflineRepository,
    private val accessToken: String,
    private val emailAddress: String,
    private val password: String,
    private val grantCode: String
) {
    suspend operator fun invoke() = repo.serviceProvider.api().resetTransactionPasscode(
        accessToken, emailAddress, UpdatePasscodeRequest(newCode = password, setIfNotExists = false, oldCode = GrantCode(grantCode))
    )
}
