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
    email = email,
    updatePasscodeRequest = UpdatePasscodeRequest(
        newCode = newPasscode,
        setIfNotExists = true,
        oldCode = GrantCode(
            code = oldPasscode
        )
    )
)
