/*
 * Calls the wallet API through result and emptyResult and checks how the answers become
 * PasscodeCheckResult values, including token renewal and token errors. Token age is set by
 * rewriting issuedAt in the backend's JSON, so no real waiting is needed.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PayOfflineRepository
import config.ServerType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import support.AppTest

/** `result` turns the wallet backend's answers into PasscodeCheckResult. */
class WalletResultTest : AppTest() {
    private val api = PayOfflineRepository(ServerType.Sandbox.domain, "pk_test_shop", "").serviceProvider.api()

    private fun login(): LoginResponse = runBlocking {
        (result { api.loginWithMultipass(LoginData("mp-1001", true)) } as PasscodeCheckResult.Success).data
    }

    /**
     * Backdates the token's issuedAt by the given seconds; 400 puts it 400000 ms before now.
     */
    private fun age(token: String, seconds: Long) {
        backend.state().getAsJsonObject("wallet").getAsJsonObject("tokens").getAsJsonObject(token)
            .addProperty("issuedAt", System.currentTimeMillis() - seconds * 1000)
    }

    @Test
    fun settingsAndRenewedToken() = runBlocking {
        val settings = result { api.getSettings() } as PasscodeCheckResult.Success
        assertEquals(10000, settings.data.settings.depositUpperLimit)
        val login = login()
        age(login.token, 400)
        val user = result { api.getUser(login.token, login.userUuid) } as PasscodeCheckResult.Success
        assertEquals("ada@shop.example", user.data.email)
        // A token 400 seconds old is still accepted, and getUser returns a new accessToken to use
        // in its place.
        assertNotEquals(login.token, user.data.accessToken)
        val again = result { api.getUser(user.data.accessToken!!, login.userUuid) } as PasscodeCheckResult.Success
        // The renewed token is fresh, so this call returns no further token.
        assertEquals(null, again.data.accessToken)
    }

    @Test
    fun tokenErrorsAndApiErrors() = runBlocking {
        val first = login()
        // A second login of the same user makes the first token fail with DuplicatedLoginDetected.
        val second = login()
        assertEquals(PasscodeCheckResult.TokenError(TokenErrorType.DuplicatedLoginDetected),
            result { api.getUser(first.token, first.userUuid) })
        // At 1000 seconds old the token is abandoned rather than renewed.
        age(second.token, 1000)
        assertEquals(PasscodeCheckResult.TokenError(TokenErrorType.TokenAbandoned),
            result { api.grantAccess(second.token, second.userUuid, GrantAccessRequest("135790")) })
        val third = login()
        val wrong = result { api.grantAccess(third.token, third.userUuid, GrantAccessRequest("000000")) }
        assertTrue(wrong is PasscodeCheckResult.ApiError && wrong.error.error.code == "PasscodeIncorrect")
        // The refused passcode creation comes back from emptyResult as ApiError carrying status
        // 400.
        val empty = emptyResult { api.createTransactionPasscode(third.token, third.userUuid, CreatePasscodeRequest("111111")) }
        assertTrue(empty is PasscodeCheckResult.ApiError && empty.error.status == 400)
    }
}
