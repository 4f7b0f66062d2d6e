/*
 * Signs in to the wallet with MultipassLoginHandler, using the code stored for a login intent. It
 * also checks how error codes map to messages and dialogs.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.DialogType
import app.wallet.ui.ErrorMessageResult
import app.wallet.ui.MultipassLoginHandler
import app.wallet.ui.PayOfflineRepository
import app.wallet.ui.VerifyCodeError
import config.ServerType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import support.AppTest

/** The wallet login: by multipass token, or by the code mailed for a login intent. */
class WalletLoginTest : AppTest() {
    private val repo = PayOfflineRepository(ServerType.Production.domain, "pk_test_shop", "")

    @Test
    fun loginIntentCodeSignsIn() = runBlocking {
        // The intent's id ties the handler to the code that the backend stored for that intent.
        val intent = (result { repo.serviceProvider.api().createLoginIntent(LoginIntentRequest("ada@shop.example")) } as PasscodeCheckResult.Success).data
        val handler = MultipassLoginHandler(repo, "mp-1001", intent.id)
        val wrong = handler.submitLoginIntent("000000", "") as PasscodeCheckResult.ApiError
        // A wrong code comes back as ApiError, and its code maps to the Incorrect message with no
        // dialog.
        assertEquals(ErrorMessageResult(null, VerifyCodeError.Incorrect), handler.toVerifyFailure(wrong.error.error.code))
        // The right code is read from the backend's loginIntents entry for this intent.
        val code = backend.state().getAsJsonObject("wallet").getAsJsonObject("loginIntents").getAsJsonObject(intent.id).get("code").asString
        val signedIn = handler.submitLoginIntent(code, "") as PasscodeCheckResult.Success
        assertEquals("wu-1001", (signedIn.data as LoginResponse).userUuid)
        // fetchLoginStatus also returns a LoginResponse, which reports that the user has a
        // transaction passcode.
        val byMultipass = handler.fetchLoginStatus("ignored") as PasscodeCheckResult.Success
        assertTrue((byMultipass.data as LoginResponse).hasTransactionPasscode)
        // Plain error strings map to dialog types: repeated failed attempts give UserVerifyFail,
        // and a restricted code gives Restricted.
        assertEquals(DialogType.UserVerifyFail, handler.toVerifyFailure("ConsecutiveLoginAttemptFail").dialog)
        assertEquals(DialogType.Restricted, handler.toLoginState("VerifiedCodeRestricted").dialog)
    }
}
