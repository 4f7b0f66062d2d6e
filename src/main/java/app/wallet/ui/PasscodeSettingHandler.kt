/*
 * Implements PasscodeHandler for passcode setting: parseArguments must run first to store a grant
 * code from the bundle, and both changePasscode and setPasscode send that grant, the access token
 * and the user id in a request run through runApiRequest. Server error codes are mapped to
 * PasscodeError values, and anything unmatched becomes UncaughtError.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.ApiResult
import com.garravio.sdk.wallet.UserAccount
import com.garravio.sdk.wallet.runApiRequest

class PasscodeSettingHandler(
    private val repo: PayOfflineRepository,
    private val accessToken: String,
    private val user: UserAccount,
) : PasscodeHandler<PasscodeError> {
    /**
     * Null until parseArguments succeeds; both request methods throw IllegalArgumentException
     * while it is still null.
     */
    private var grantCode: String? = null
    override suspend fun changePasscode(
        password: String
    ): ApiResult<*> {
        val currentGrantCode = grantCode
            ?: throw IllegalArgumentException("should parse argument first to get grant")
        val changePasscodeCoroutine = ChangePasscodeCoroutine(
            repo = repo,
            accessToken = accessToken,
            emailAddress = user.id,
            password = password,
            grantCode = currentGrantCode
        )
        return runApiRequest(changePasscodeCoroutine)
    }

    override suspend fun setPasscode(
        password: String
    ): ApiResult<*> {
        val currentGrantCode = grantCode
            ?: throw IllegalArgumentException("should parse argument first to get grant")

        // Takes the same inputs as changePasscode but builds an update request instead of a change
        // request.
        val updatePasscodeCoroutine = UpdatePasscodeCoroutine(
            repo = repo,
            accessToken = accessToken,
            emailAddress = user.id,
            password = password,
            grantCode = currentGrantCode
        )
        return runApiRequest(updatePasscodeCoroutine)
    }

    override fun toPasscodeError(errorCode: String): PasscodeError {
        val error = PasscodeErrorCode.fromString(errorCode)
        return when (error) {
            PasscodeErrorCode.UserStatusIncorrect -> PasscodeError.UserStatusIncorrect
            PasscodeErrorCode.PasscodeIncorrect -> PasscodeError.PasscodeIncorrect
            PasscodeErrorCode.PasscodeConfirmedIncorrect -> PasscodeError.PasscodeConfirmedIncorrect
            PasscodeErrorCode.PasscodeInvalid -> PasscodeError.PasscodeInvalid
            else -> PasscodeError.UncaughtError
        }
    }

    override fun parseArguments(bundle: Bundle) {
        val argument = bundle.getString("grantCode")
        // A bundle without a grantCode string fails here with a plain Exception, and any grant
        // stored earlier stays in place.
        if (argument == null) {
            throw Exception("argument should have grant in it")
        }
        this.grantCode = argument
    }
}
